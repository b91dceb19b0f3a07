/*
 * One entry of CMSearchResult's match list, grouping the media segment descriptor, metadata
 * matches, source and track IDs and time span of a match. It reuses the request-side TimeSpan type
 * for parsing, and any absent element leaves its field null.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import com.bravenex.ipcamapi.cameras.hik.request.TimeSpan;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class SearchMatchItem {
    @Element(required = false)
    private MediaSegmentDescriptor mediaSegmentDescriptor;

    @Element(required = false)
    private MetadataMatches metadataMatches;

    @Element(required = false)
    private String sourceID;

    @Element(required = false)
    private TimeSpan timeSpan;

    @Element(required = false)
    private String trackID;

    public MediaSegmentDescriptor getMediaSegmentDescriptor() {
        return mediaSegmentDescriptor;
    }

    public MetadataMatches getMetadataMatches() {
        return metadataMatches;
    }

    public String getSourceID() {
        return sourceID;
    }

    public TimeSpan getTimeSpan() {
        return timeSpan;
    }

    public String getTrackID() {
        return trackID;
    }
}
