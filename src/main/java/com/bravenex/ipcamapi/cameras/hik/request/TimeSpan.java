package com.bravenex.ipcamapi.cameras.hik.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.time.Instant;

/**
 * ISAPI {@code <timeSpan>}: start and end as ISO-8601 UTC text; read back as Instants (null when
 * missing or unreadable).
 */
@Root(name = "timeSpan", strict = false)
public class TimeSpan {
    @Element(required = false)
    private String startTime;

    @Element(required = false)
    private String endTime;

    public TimeSpan() {
    }

    public TimeSpan(Instant start, Instant end) {
        this.startTime = start.toString();
        this.endTime = end.toString();
    }

    public Instant getStartDate() {
        return parse(startTime);
    }

    public Instant getEndDate() {
        return parse(endTime);
    }

    private static Instant parse(String text) {
        if (text == null) return null;
        try {
            return Instant.parse(text);
        } catch (Exception e) {
            return null;
        }
    }
}
