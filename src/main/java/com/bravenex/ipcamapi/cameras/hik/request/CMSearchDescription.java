/*
 * Simple XML model of a content search body. It holds an optional search ID, a list of content
 * types written as contentTypeList/contentType, a list of time spans written as
 * timeSpanList/timeSpan, and a result limit. Both lists start empty and are never null. Content
 * types are added through addContentTypeList. getTimeSpanList returns the live list, so time spans
 * are added through it. With strict set to false, unknown elements are skipped when a body is
 * read.
 */
package com.bravenex.ipcamapi.cameras.hik.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * ISAPI content search request ({@code POST ISAPI/ContentMgmt/search}).
 */
@Root(name = "CMSearchDescription", strict = false)
public class CMSearchDescription {
    @Element(required = false)
    public String searchID;

    @ElementList(name = "contentTypeList", entry = "contentType", required = false)
    public ArrayList<String> contentTypeList = new ArrayList<>();

    @ElementList(name = "timeSpanList", entry = "timeSpan", required = false)
    public ArrayList<TimeSpan> timeSpanList = new ArrayList<>();

    @Element(required = false)
    public int maxResults;

    public void addContentTypeList(String contentType) {
        contentTypeList.add(contentType);
    }

    public String getSearchID() { return searchID; }
    public void setSearchID(String searchID) { this.searchID = searchID; }
    public int getMaxResults() { return maxResults; }
    public void setMaxResults(int maxResults) { this.maxResults = maxResults; }
    public List<TimeSpan> getTimeSpanList() { return timeSpanList; }
}
