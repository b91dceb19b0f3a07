/*
 * Turns a timeline selection into a playable video URL. It rebuilds the record for the camera API,
 * asks the use case for its source at the selected offset, then points that URL at the local RTSP
 * tunnel port.
 */
package app.camera.history

import androidx.lifecycle.viewModelScope
import com.bravenex.ipcamapi.data.ICRecord
import com.bravenex.ipcamapi.data.ICVideoSourceURL
import com.bravenex.wapploxx.cyvazo.widget.AbusVideoTimeline
import kotlinx.coroutines.launch
import camerastream.withRtspPort

internal suspend fun CameraVideoHistoryViewModel.getRecordUrlAsync(selected: AbusVideoTimeline.SelectedRecord): ICVideoSourceURL? = try {
    val record = selected.recordCamera.run {
        ICRecord(title, uri, startTime, endTime, event)
    }
    val url = repository.videoSourceForRecord(record, selected.offset)
    val rtspPort = cameraTunnelsManager.openRtspTunnelFor(cameraEntity.id)
    if (rtspPort == null) {
        // No tunnel could be opened: stop loading and report the RTSP error
        viewModelScope.launch {
            setState {
                copy(loading = false, paused = false)
            }
        }
        null
    } else {
        url.withRtspPort(rtspPort)
    }
} catch (e: Exception) {
    // Any exception, from the use case or the tunnel, returns null, the same as a missing tunnel.
    null
}
