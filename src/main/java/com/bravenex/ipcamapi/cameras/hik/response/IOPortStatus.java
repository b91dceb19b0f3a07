/*
 * Holds an I/O port's parsed state and reports whether it is active and whether the reply marks
 * the user as low-privileged.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class IOPortStatus {
    public static String OutputActive = "active";

    @Element(required = false)
    private String ioState;

    @Element(required = false)
    private String subStatusCode;

    @Element(required = false)
    private int ioPortID;

    @Element(required = false)
    private String ioPortType;

    public String getSubStatusCode() {
        return subStatusCode;
    }

    /**
     * True only for the exact string active; a missing ioState element leaves the field null and
     * yields false.
     */
    public boolean isActive() {
        return OutputActive.equals(ioState);
    }

    public boolean isUserRestricted() {
        return "lowPrivilege".equals(subStatusCode);
    }

    public void setSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
    }
}
