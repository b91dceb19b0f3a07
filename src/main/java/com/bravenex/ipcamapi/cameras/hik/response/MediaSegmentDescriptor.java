/*
 * Holder for a search match's codec type, content type and playback URI; with no setters, its
 * values come from XML parsing, and absent elements stay null. SearchMatchItem exposes it.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MediaSegmentDescriptor {
    @Element(required = false)
    private String codecType;

    @Element(required = false)
    private String contentType;

    @Element(required = false)
    private String playbackURI;

    public String getCodecType() {
        return codecType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getPlaybackURI() {
        return playbackURI;
    }
}
