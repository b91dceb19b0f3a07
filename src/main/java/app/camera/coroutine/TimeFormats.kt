package app.camera.coroutine

import java.time.format.DateTimeFormatter

object TimeFormats {
    // Local date and time, e.g. 2024-03-01T12:30:00
    val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    // Compact ISAPI time for RTSP playback ranges, e.g. 20240301T123000Z
    val zonedFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
}
