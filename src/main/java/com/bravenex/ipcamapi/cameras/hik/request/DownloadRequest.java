package com.bravenex.ipcamapi.cameras.hik.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * ISAPI download request ({@code POST ISAPI/ContentMgmt/download}) for one playback URI.
 */
@Root(name = "downloadRequest", strict = false)
public class DownloadRequest {
    @Element(required = false)
    public String playbackURI;

    public DownloadRequest() {
    }

    public DownloadRequest(String playbackURI) {
        this.playbackURI = playbackURI;
    }
}
