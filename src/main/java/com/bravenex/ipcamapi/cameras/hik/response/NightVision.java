/*
 * Holds the parsed day/night filter block and maps its type string onto ICState, besides the
 * lowPrivilege check.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import com.bravenex.ipcamapi.data.ICState;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class NightVision {
    @Element(required = false)
    private String subStatusCode;

    /**
     * Named like its type; within this class the identifier DayNightFilter refers to this field.
     */
    @Element(required = false)
    private DayNightFilter DayNightFilter;

    public DayNightFilter getDayNightFilter() {
        return DayNightFilter;
    }

    /**
     * A missing filter block passes null to ICState.fromString, so the result in that case depends
     * on how fromString treats null.
     */
    public ICState getState() {
        return ICState.fromString(DayNightFilter == null ? null : DayNightFilter.getDayNightFilterType());
    }

    public String getSubStatusCode() {
        return subStatusCode;
    }

    public boolean isUserRestricted() {
        return "lowPrivilege".equals(subStatusCode);
    }

    public void setDayNightFilter(DayNightFilter dayNightFilter) {
        DayNightFilter = dayNightFilter;
    }

    public void setSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
    }
}
