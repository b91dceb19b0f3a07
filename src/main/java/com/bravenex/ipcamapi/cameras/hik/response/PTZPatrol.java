/*
 * One patrol entry parsed from XML; icTour copies its id and name into an ICTour, leaving the
 * enabled flag out.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import com.bravenex.ipcamapi.data.ICTour;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PTZPatrol {
    @Element(required = false)
    public int id;

    @Element(required = false)
    public String patrolName;

    @Element(required = false)
    public boolean enabled;

    public ICTour icTour() {
        return new ICTour(id, patrolName);
    }
}
