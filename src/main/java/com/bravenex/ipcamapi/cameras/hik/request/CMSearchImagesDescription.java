package com.bravenex.ipcamapi.cameras.hik.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Content search for event images: adds the position of the first result (paging).
 */
@Root(name = "CMSearchDescription", strict = false)
public class CMSearchImagesDescription extends CMSearchDescription {
    @Element(required = false)
    public int searchResultPosition;

    public int getSearchResultPosition() { return searchResultPosition; }
    public void setSearchResultPosition(int searchResultPosition) { this.searchResultPosition = searchResultPosition; }
}
