/*
 * Collects the patrol entries of an XML reply together with its sub-status and lowPrivilege check.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PTZPatrolList {
    @Element(required = false)
    private String subStatusCode;

    /**
     * Inline, so the patrol entries appear directly under the root with no wrapper element; with
     * none present the field stays null, not empty.
     */
    @ElementList(inline = true, required = false)
    public ArrayList<PTZPatrol> patrols;

    public String getSubStatusCode() {
        return subStatusCode;
    }

    public boolean isUserRestricted() {
        return "lowPrivilege".equals(subStatusCode);
    }

    public void setSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
    }
}
