/*
 * Holds the video-history screen state for one camera: a list of days, the records loaded for the
 * selected day, and player flags. Selecting a day marks that date selected, then reloads its
 * records through the use case built from the camera. The snapshot loads separately in the
 * background.
 */
package app.camera.history

import androidx.lifecycle.viewModelScope
import camerastream.CameraUseCase
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.dto.CameraVideoRecord
import com.bravenex.wapploxx.cyvazo.dto.HistoryDay
import com.bravenex.wapploxx.cyvazo.widget.AbusVideoTimeline
import com.bravenex.wapploxx.cyvazo.widget.TimelineView
import java.time.LocalDate
import kotlinx.coroutines.launch
import app.screen.StateHolder
import camera.tunnel.CameraTunnelsManager

class CameraVideoHistoryViewModel(val cameraEntity: CameraEntity, val cameraTunnelsManager: CameraTunnelsManager, factory: CameraUseCase.Factory) :
    StateHolder<CameraVideoHistoryViewModel.State>(State()) {

    val repository: CameraUseCase = factory.create(cameraEntity)

    data class State(
        val snapshot: ByteArray? = null,
        val recordCameras: List<CameraVideoRecord> = listOf(),
        val days: List<HistoryDay> = defaultDays(),
        val showFilter: Boolean = false,
        val loading: Boolean = true,
        val selectedRecord: AbusVideoTimeline.SelectedRecord? = null,
        val paused: Boolean = false,
        val showPlayer: Boolean = true,
        val zoom: TimelineView.ZoomLevel = TimelineView.ZoomLevel.Hours
    ) {
        // Throws if no day is selected, which happens when selectDay gets a date that is not in
        // days.
        fun findSelectedDay(): HistoryDay = days.first { it.isSelected }
    }

    fun selectDay(day: HistoryDay, direction: AbusVideoTimeline.SelectDirection? = null) {
        viewModelScope.launch {
            setState {
                // Matches by date rather than identity, so a day copy with other flags still
                // selects the right entry.
                copy(days = days.map { it.copy(isSelected = it.date == day.date) })
            }
            // Runs after the state update so getRecordsAsync reads the new selection.
            getRecordsAsync()
        }
    }

    // The snapshot shown behind the player until a record plays.
    fun startStreamAction() {
        viewModelScope.launch { loadSnapshot() }
    }

    fun onStreamError() = stopAction(this)

    interface Factory {
        fun create(camera: CameraEntity): CameraVideoHistoryViewModel
    }

    companion object {
        // The last 100 days, today first and selected
        fun defaultDays(): List<HistoryDay> {
            val now = LocalDate.now()
            // Index 0 is today and the only selected day; index 99 is 99 days ago.
            return (0..99).map { HistoryDay(false, it == 0, false, now.minusDays(it.toLong())) }
        }
    }
}
