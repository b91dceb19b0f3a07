/*
 * Carries an IP address string and sub-status parsed from XML, with setters for manual filling;
 * isUserRestricted reports the lowPrivilege sub-status.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class NetworkAddress {
    @Element(required = false)
    private String ipAddress;

    @Element(required = false)
    private String subStatusCode;

    /**
     * Returned as the raw text with no parsing or validation, and null if the element was absent.
     */
    public String getIpAddress() {
        return ipAddress;
    }

    public String getSubStatusCode() {
        return subStatusCode;
    }

    public boolean isUserRestricted() {
        return "lowPrivilege".equals(subStatusCode);
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
    }
}
