/*
 * Loads the selected day's records into state. It returns true on success and false after any
 * exception.
 */
package app.camera.history

import com.bravenex.wapploxx.cyvazo.dto.CameraVideoRecord
import java.time.LocalDate
import java.time.ZoneId

internal suspend fun CameraVideoHistoryViewModel.getRecordsAsync() = try {
    setState { copy(loading = true) }

    val day = state.value.findSelectedDay()
    // The range runs from the day's local midnight to the next day's, in the device's default
    // zone.
    val begin = day.date.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant()
    val end = day.date.plusDays(1).atStartOfDay().atZone(ZoneId.systemDefault()).toInstant()

    val today = day.date == LocalDate.now()

    val records = repository.loadRecords(begin, end, today)
    val recordCameras = records.map {
        CameraVideoRecord(
            it.title ?: "",
            it.uri,
            it.startTime,
            it.endTime,
            it.event,
            cameraEntity.id,
            cameraEntity.deviceId
        )
    }

    setState {
        // If the user picked another day during the load, the stale result is dropped and state is
        // kept.
        if (findSelectedDay().date != day.date) this else copy(
            recordCameras = recordCameras,
            days = days.map { d ->
                if (d.date == day.date) {
                    d.copy(hasdata = recordCameras.isNotEmpty())
                } else {
                    d
                }
            },
            loading = false,
            paused = if (recordCameras.isEmpty()) false else paused,
            showPlayer = recordCameras.isNotEmpty()
        )
    }
    true
} catch (e: Exception) {
    timber.log.Timber.d(e)
    setState { copy(loading = false, paused = false) }
    false
}
