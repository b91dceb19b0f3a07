/*
 * Parses an output port's XML reply and converts its nested PowerOnState into an ICIOConfig via
 * getConfig, alongside the usual lowPrivilege check.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import com.bravenex.ipcamapi.data.ICIOConfig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class IOOutputPort {
    public static String OutputHigh = "high";
    public static String OutputLow = "low";

    @Element(required = false)
    private String subStatusCode;

    @Element(required = false)
    private PowerOnState PowerOnState;

    /**
     * Without a PowerOnState the config keeps whatever defaults ICIOConfig sets; otherwise each
     * flag is true only when its state equals high, so low, null or any other text gives false.
     */
    public ICIOConfig getConfig() {
        ICIOConfig cfg = new ICIOConfig();
        if (PowerOnState != null) {
            cfg.setDefaultHigh(OutputHigh.equals(PowerOnState.defaultState));
            cfg.setActiveHigh(OutputHigh.equals(PowerOnState.outputState));
        }
        return cfg;
    }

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
