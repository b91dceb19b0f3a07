/*
 * Two raw state strings parsed from XML; IOOutputPort compares each with high to set its config
 * flags.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PowerOnState {
    @Element(required = false)
    public String defaultState;

    @Element(required = false)
    public String outputState;
}
