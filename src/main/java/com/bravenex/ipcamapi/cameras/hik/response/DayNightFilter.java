/*
 * Wraps the single filter-type string read from XML; NightVision passes it to ICState.fromString,
 * and it stays null when the element is absent.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class DayNightFilter {
    @Element(required = false)
    private String dayNightFilterType;

    public String getDayNightFilterType() {
        return dayNightFilterType;
    }

    public void setDayNightFilterType(String dayNightFilterType) {
        this.dayNightFilterType = dayNightFilterType;
    }
}
