/*
 * Reads device name, firmware version and sub-status from XML and converts them into the shared
 * ICExtraInfo type. isUserRestricted flags the lowPrivilege sub-status, and setters let callers
 * build an instance without parsing.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import com.bravenex.ipcamapi.data.ICExtraInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ExtraInfo {
    @Element(required = false)
    private String deviceName;

    @Element(required = false)
    private String firmwareVersion;

    @Element(required = false)
    private String subStatusCode;

    public String getDeviceName() {
        return deviceName;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getSubStatusCode() {
        return subStatusCode;
    }

    /**
     * Builds a new ICExtraInfo from the two strings as they stand, nulls included, passing null as
     * its third argument.
     */
    public ICExtraInfo icExtraInfo() {
        return new ICExtraInfo(deviceName, firmwareVersion, null);
    }

    public boolean isUserRestricted() {
        return "lowPrivilege".equals(subStatusCode);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
    }
}
