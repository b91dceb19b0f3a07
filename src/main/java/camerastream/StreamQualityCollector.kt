/*
 * Turns each controller state into stream fields of CameraStreamViewModel. It picks the high
 * source for High quality and the low source otherwise, and adds the tunnel port for its channel.
 * A change in URL or sound flag marks the stream as loading.
 */
package camerastream

import app.camera.coroutine.ICCameraController
import com.bravenex.ipcamapi.data.ICVideoQuality
import kotlinx.coroutines.flow.FlowCollector

internal class StreamQualityCollector(
    private val viewModel: CameraStreamViewModel,
    private val channel: Int?
) : FlowCollector<ICCameraController.ControllerState> {
    override suspend fun emit(value: ICCameraController.ControllerState) {
        val streamUrl = when (value.quality) {
            ICVideoQuality.High -> value.highSource
            else -> value.lowSource
        }

        // Restart the stream if source URL or audio changed (the stored URL carries the tunnel port)
        val needsStreamRestart = viewModel.state.value.streamUrl != streamUrl?.withRtspPort(channel!!)
                || viewModel.state.value.audioEnabled != value.sound

        viewModel.updateState {
            // channel must be non-null whenever a source URL is present. A null URL gets no port
            // and clears streamUrl.
            val streamUrlWithPort = streamUrl?.withRtspPort(channel!!)
            copy(
                streamUrl = streamUrlWithPort,
                audioEnabled = value.sound,
                loading = needsStreamRestart || viewModel.state.value.loading
            )
        }
    }
}
