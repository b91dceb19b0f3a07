/*
 * A state reducer for picking a timeline record: it stores the selection, marks loading and
 * unpauses playback.
 */
package app.camera.history

import com.bravenex.wapploxx.cyvazo.widget.AbusVideoTimeline

class SelectRecordState(val selectedRecord: AbusVideoTimeline.SelectedRecord) : (CameraVideoHistoryViewModel.State) -> CameraVideoHistoryViewModel.State {

    override fun invoke(state: CameraVideoHistoryViewModel.State) = state.copy(
        loading = true,
        selectedRecord = selectedRecord,
        paused = false
    )
}
