package app.history

import com.bravenex.wapploxx.cyvazo.dto.HistoryImage
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDateTime
import java.time.ZoneId

class TimeFilteredImageCollector<T>(private val upstream: FlowCollector<Collection<HistoryImage>>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every emitted value must be a CameraImageHistoryViewModel.State; any other type throws ClassCastException whatever T
        // is.
        val state = value as CameraImageHistoryViewModel.State
        val newValue = if (!state.showFilter) {
            state.images
        } else {
            val from = state.filterFrom
            val to = state.filterTo
            // Keep only images taken within [from, to] (local time of day, bounds inclusive)
            state.images.filter {
                val longTime = it.data.dateTime
                // Times of day use the device's current zone, so a zone change can move images in
                // or out of the range.
                val localDateTime = LocalDateTime.ofInstant(longTime, ZoneId.systemDefault())
                val localTime = localDateTime.toLocalTime()
                (localTime.isAfter(from) && localTime.isBefore(to)) || localTime == from || localTime == to
            }
        }
        upstream.emit(newValue)
    }


}
