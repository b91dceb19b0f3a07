package com.bravenex.ipcamapi.data;

/**
 * Network settings discovered on a camera (internal address and ports).
 */
public class ICNetworkInfo {
    public String internalAddress;
    public int internalPortHttp;
    public int internalPortHttps;
    public int internalPortRtsp;
}
