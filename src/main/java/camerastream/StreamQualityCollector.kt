package camerastream

import app.camera.coroutine.ICCameraController
import com.bravenex.ipcamapi.data.ICVideoQuality
import kotlinx.coroutines.flow.FlowCollector
import util.withRtspPort

internal class StreamQualityCollector(
    private val viewModel: CameraStreamViewModel,
    private val channel: Int?
) : FlowCollector<ICCameraController.ControllerState> {
    override suspend fun emit(value: ICCameraController.ControllerState) {
        // Every quality except High uses the low URL.
        val streamUrl = when (value.quality) {
            ICVideoQuality.High -> value.highUrl
            else -> value.lowUrl
        }

        // Restart the stream if source URL or audio changed
        val needsStreamRestart = viewModel.state.streamUrl != streamUrl
                || viewModel.state.audioEnabled != value.audioEnabled

        viewModel.updateState { currentState ->
            val streamUrlWithPort = streamUrl?.withRtspPort(channel!!)
            currentState.copy(
                streamUrl = streamUrlWithPort,
                loading = needsStreamRestart || viewModel.state.loading
            )
        }
    }
}
