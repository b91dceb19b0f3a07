/*
 * Holder for one metadata descriptor string from a search match, null when the element is absent.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MetadataMatches {
    @Element(required = false)
    private String metadataDescriptor;

    public String getMetadataDescriptor() {
        return metadataDescriptor;
    }
}
