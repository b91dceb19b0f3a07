/*
 * Runs a camera's live-stream screen. loadStream opens an RTSP tunnel, loads the video sources and
 * feeds the use case's state flow into a StreamQualityCollector. State tells the view whether to
 * show loading, retry or a stream URL. Every failure ends in streamingStoppedWithError, which
 * clears the URL and shows retry.
 */
package camerastream

import androidx.lifecycle.viewModelScope
import app.dialogs.DialogManager
import logging.AppLog
import app.screen.StateHolder
import camera.tunnel.CameraTunnelsManager
import com.bravenex.ipcamapi.data.ICVideoSourceURL
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CameraStreamViewModel @AssistedInject constructor(
    @Assisted camera: CameraEntity,
    cameraUseCaseFactory: CameraUseCase.Factory,
    val dialogManager: DialogManager,
    val cameraTunnelsManager: CameraTunnelsManager
) : StateHolder<CameraStreamViewModel.State>(
    State(
        camera = camera
    )
) {
    /**
     * Holds the current stream load so that loadStream can cancel it before it starts another one.
     */
    var streamJob : Job? = null
    @AssistedFactory
    interface Factory {
        fun create(camera: CameraEntity): CameraStreamViewModel
    }

    val repository = cameraUseCaseFactory.create(camera)

    init {
        viewModelScope.launch {
            // Both reads run in order in one coroutine, so a failure in the first still lets the
            // second run.
            try {
                val config = repository.readOutputConfig()
            } catch (e: Throwable) {
            }
            try {
                val state = repository.readOutputState()
            } catch (e: Throwable) {
            }
        }
    }

    data class State(
        val camera: CameraEntity,
        val audioEnabled: Boolean = false,
        val streamUrl: ICVideoSourceURL? = null,
        val showRetry: Boolean = false,
        val loading: Boolean = true, // loading initially
    )

    /**
     * Suspends for as long as the collected state flow runs. A null tunnel port or any caught
     * failure ends in error code 0, which shows retry without a dialog.
     */
    suspend fun fetchStreamUrl() {
        try {
            val rtspPort = cameraTunnelsManager.openRtspTunnelFor(state.value.camera.id)
            if (rtspPort == null) {
                streamingStoppedWithError(0)
                return
            }
            val providedStreams = repository.loadVideoSource()
            val streamQualityCollector = StreamQualityCollector(this, rtspPort)
            repository.getState().collect(streamQualityCollector)
        } catch (e: Exception) {
            // Cancellation from loadStream or from the scope must pass through rather than be
            // turned into a retry state.
            if (e is CancellationException) throw e
            AppLog.d(e)
            streamingStoppedWithError(0)
        }
    }

    suspend fun loadSnapshot(): ByteArray? {
        // Any failure, including cancellation, returns null instead of throwing.
        return try {
            repository.loadSnapshot(1, true)
        } catch (e: Throwable) {
            null
        }
    }

    fun loadStream() {
        // Cancelling first keeps only one collector running, and the new job resets State to
        // loading before it fetches.
        streamJob?.cancel()
        streamJob = viewModelScope.launch {
            //reset stream state
            updateState { copy(streamUrl = null, showRetry = false, loading = true) }
            //load stream
            fetchStreamUrl()
        }
    }

    fun onStreamRunning() = StreamingStartedJob(this).run()

    fun onStreamError(errcode: Int) = streamingStoppedWithError(errcode)

    fun launchStreamingStoppedJob() = StreamingStoppedJob(this).run()

    // The tunnel is closed in viewModelScope, so it still runs after the fragment has paused.
    fun launchCloseTunnelAction() {
        viewModelScope.launch { cameraTunnelsManager.closeRtspTunnelFor(state.value.camera.id) }
    }

    /**
     * Runs in viewModelScope so callers need not suspend. Codes other than -1001 and -104, such as
     * 0, only update State and show no dialog.
     */
    fun streamingStoppedWithError(errcode: Int) {
        viewModelScope.launch {
            updateState { copy(streamUrl = null, showRetry = true, loading = false) }
            // -1001: unsupported stream format, -104: too many connections
            if (errcode == -1001) {
                dialogManager.showInfoDialogResource(R.string.error_mjpeg_unsupported)
            } else if (errcode == -104) {
                dialogManager.showInfoDialogResource(R.string.error_streams_occupied)
            }
        }
    }
}
