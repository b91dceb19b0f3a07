/*
 * One preset entry parsed from XML; icPreset copies its id and name into an ICPreset, leaving the
 * enabled flag out.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import com.bravenex.ipcamapi.data.ICPreset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PTZPreset {
    @Element(required = false)
    public int id;

    @Element(required = false)
    public String presetName;

    @Element(required = false)
    public boolean enabled;



    public ICPreset icPreset() {
        return new ICPreset(id, presetName);
    }
}
