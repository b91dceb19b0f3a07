/*
 * Carries the numeric status and sub-status of a generic XML reply and exposes success and
 * lowPrivilege checks.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ResponseStatus {
    @Element(required = false)
    private int statusCode;

    @Element(required = false)
    private String subStatusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public String getSubStatusCode() {
        return subStatusCode;
    }

    /**
     * Only code 1 counts as success; a missing statusCode element leaves zero, which reads as
     * failure.
     */
    public boolean isSuccess() {
        return statusCode == 1;
    }

    public boolean isUserRestricted() {
        return "lowPrivilege".equals(subStatusCode);
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
    }
}
