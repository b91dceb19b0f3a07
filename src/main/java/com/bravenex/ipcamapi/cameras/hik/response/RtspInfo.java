/*
 * Holds a parsed RTSP settings reply: an id, a sub-status and a nested Transport element that
 * carries the port number, plus setters for building one by hand.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class RtspInfo {
    @Element(required = false)
    private int id;

    @Element(required = false)
    private String subStatusCode;

    /**
     * Bound to the capitalised element name Transport rather than the field name; null when that
     * element is absent.
     */
    @Element(name = "Transport", required = false)
    private Transport transport;

    public int getId() {
        return id;
    }

    public String getSubStatusCode() {
        return subStatusCode;
    }

    public Transport getTransport() {
        return transport;
    }

    public boolean isUserRestricted() {
        return "lowPrivilege".equals(subStatusCode);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }
}
