package app.camera.coroutine

import app.camera.CameraConnection
import capability.ConnectableCamera
import com.bravenex.ipcamapi.data.CameraModel
import com.bravenex.ipcamapi.data.ICIOConfig
import com.bravenex.ipcamapi.data.ICImage
import com.bravenex.ipcamapi.data.ICRecord
import com.bravenex.ipcamapi.data.ICState
import com.bravenex.ipcamapi.data.ICVideoQuality
import com.bravenex.ipcamapi.data.ICVideoSourceURL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient

/**
 * One identified camera: its driver connection, the dispatcher its tasks run on, and the state
 * the camera screens observe (cached images, records, snapshot, stream sources, output and night
 * vision state).
 */
class ICCameraController(
    val connection: CameraConnection,
    val dispatcher: CoroutineDispatcher,
    val client: OkHttpClient,
) {
    data class ControllerState(
        val images: MutableMap<Int, List<ICImage>> = mutableMapOf(),
        val records: MutableMap<Int, List<ICRecord>> = mutableMapOf(),
        val snapshot: ByteArray? = null,
        val quality: ICVideoQuality = ICVideoQuality.Low,
        val sound: Boolean = false,
        val lowSource: ICVideoSourceURL? = null,
        val highSource: ICVideoSourceURL? = null,
        val outputConfig: ICIOConfig? = null,
        val nightVisionState: ICState = ICState.Undefined,
        val alarmState: ICState = ICState.Undefined,
        val cameraModel: CameraModel? = null,
    )

    val state = MutableStateFlow(ControllerState(cameraModel = connection.cameraModel))
    val stateFlow get() = state

    // Bytes of camera data (snapshots) received through this controller.
    var transferredBytes: Long = 0L

    /**
     * A camera that needs a session (ConnectableCamera) logs in when it is not connected; other
     * cameras need nothing.
     */
    suspend fun connect() {
        val c = connection
        if (c is ConnectableCamera && !c.isConnected()) c.connect()
    }

    suspend fun ensureInitialized() = connect()

    // The output (alarm) state read from or set on the camera.
    fun publishState(state: ICState) {
        this.state.value = this.state.value.copy(alarmState = state)
    }
}
