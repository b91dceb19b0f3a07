/*
 * Carries the model, device name and sub-status parsed from a device-info XML reply, with setters
 * for filling it by hand. Missing elements leave their fields null, and isUserRestricted reports
 * the lowPrivilege sub-status.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class DeviceInfo {
    @Element(required = false)
    private String model;

    @Element(required = false)
    private String deviceName;

    @Element(required = false)
    private String subStatusCode;

    public String getDeviceName() {
        return deviceName;
    }

    public String getModel() {
        return model;
    }

    public String getSubStatusCode() {
        return subStatusCode;
    }

    /**
     * The literal sits on the left of equals, so a null subStatusCode yields false instead of
     * throwing.
     */
    public boolean isUserRestricted() {
        return "lowPrivilege".equals(subStatusCode);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DeviceInfo{");
        sb.append("deviceName='").append(deviceName).append('\'');
        sb.append(", model='").append(model).append('\'');
        sb.append(", subStatusCode='").append(subStatusCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
