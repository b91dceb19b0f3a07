package com.bravenex.ipcamapi.cameras.hik.request;

import com.bravenex.ipcamapi.cameras.hik.response.DayNightFilter;
import com.bravenex.ipcamapi.data.ICState;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * ISAPI video input channel 1 with its day/night filter (night vision): day, night or auto.
 */
@Root(name = "VideoInputChannel", strict = false)
public class VideoInputChannel {
    @Element
    public int id = 1;

    @Element
    public int inputPort = 1;

    @Element(name = "DayNightFilter")
    public DayNightFilter dayNightFilter = new DayNightFilter();

    public VideoInputChannel() {
    }

    public VideoInputChannel(ICState state) {
        dayNightFilter.setDayNightFilterType(state.xmlValue);
    }
}
