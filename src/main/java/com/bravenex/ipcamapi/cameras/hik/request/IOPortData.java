package com.bravenex.ipcamapi.cameras.hik.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * ISAPI output trigger: the output level to set, high or low.
 */
@Root(name = "IOPortData", strict = false)
public class IOPortData {
    @Element(required = false)
    public String outputState;

    public IOPortData() {
    }

    public IOPortData(boolean high) {
        this.outputState = high ? "high" : "low";
    }
}
