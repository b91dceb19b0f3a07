/*
 * Holds the RTSP port number nested in RtspInfo; the port is zero when the element is absent.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Transport {
    @Element(required = false)
    private int rtspPortNo;

    public int getRtspPortNo() {
        return rtspPortNo;
    }

    public void setRtspPortNo(int rtspPortNo) {
        this.rtspPortNo = rtspPortNo;
    }
}
