/*
 * Collects the preset entries of an XML reply together with its sub-status and lowPrivilege check.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PTZPresetList {
    @Element(required = false)
    private String subStatusCode;

    /**
     * Inline, so the preset entries are read straight under the root with no wrapper; the list is
     * null, not empty, when none appear.
     */
    @ElementList(inline = true, required = false)
    public ArrayList<PTZPreset> presets;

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
