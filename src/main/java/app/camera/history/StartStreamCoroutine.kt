/*
 * Starts playback of a recorded clip in the video history fragment. It marks the record as
 * selected in the fragment's view model, resolves the record's stream URL, and hands the address,
 * credentials and time range to the fragment's stream view.
 */
package app.camera.history

import androidx.lifecycle.viewModelScope
import com.bravenex.ipcamapi.data.ICVideoSourceURL
import com.bravenex.wapploxx.cyvazo.screen.history.CameraVideoHistoryFragment
import com.bravenex.wapploxx.cyvazo.widget.AbusVideoTimeline
import kotlinx.coroutines.async
import lt.priretor.rtspclient.StreamInfo

suspend fun startStreamCoroutine(
    fragment: CameraVideoHistoryFragment,
    foundRecord: AbusVideoTimeline.SelectedRecord
) {
    val viewModel = fragment.viewModel

    // Mark the record as selected, then resolve its stream URL; nothing is played without one
    viewModel.updateState(SelectRecordState(foundRecord))
    // The lookup runs in viewModelScope and is awaited here. A null URL ends the function right
    // after the selection update, so no stream is started.
    val record: ICVideoSourceURL = viewModel.viewModelScope.async {
        viewModel.getRecordUrlAsync(foundRecord)
    }.await() ?: return
    val streamInfo = StreamInfo(
        record.address,
        record.username,
        record.password,
        false,
        record.starTime,
        record.endTime,
    )
    fragment.binding.cameraHistoryVideoStreamView.setStreamInfo(streamInfo)
    fragment.binding.cameraHistoryVideoStreamView.start()
}
