/*
 * Simple XML model of a momentary PTZ command. Each constructor sets one of pan, tilt or zoom to
 * plus or minus SPEED and leaves the other two at zero. The nested Momentary element always
 * carries a duration of 500. For example, ICMovement.Left gives pan -60, tilt 0 and zoom 0. The
 * no-argument constructor leaves all three at zero, so Simple XML can create an instance while
 * reading.
 */
package com.bravenex.ipcamapi.cameras.hik.request;

import com.bravenex.ipcamapi.data.ICMovement;
import com.bravenex.ipcamapi.data.ICZoom;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * ISAPI momentary PTZ command: pan, tilt and zoom speeds for a short move.
 */
@Root(name = "PTZData", strict = false)
public class PTZData {
    private static final int SPEED = 60;

    @Element
    public int pan;

    @Element
    public int tilt;

    @Element
    public int zoom;

    @Element(name = "Momentary")
    public Momentary momentary = new Momentary();

    public PTZData() {
    }

    public PTZData(ICZoom zoom) {
        // Only ICZoom.In gives a positive zoom; any other value gives -60.
        this.zoom = zoom == ICZoom.In ? SPEED : -SPEED;
    }

    public PTZData(ICMovement movement) {
        // Up and Right are positive, while Down and Left are negative. Each of the four ICMovement
        // values sets exactly one axis.
        switch (movement) {
            case Up: tilt = SPEED; break;
            case Down: tilt = -SPEED; break;
            case Left: pan = -SPEED; break;
            case Right: pan = SPEED; break;
        }
    }

    @Root(name = "Momentary", strict = false)
    public static class Momentary {
        @Element
        public int duration = 500;
    }
}
