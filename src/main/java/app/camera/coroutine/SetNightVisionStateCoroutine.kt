package app.camera.coroutine

import app.camera.source.OutputStateCamera
import com.bravenex.ipcamapi.data.ICState
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

/**
 * Sets the night vision state.
 */
suspend fun ICCameraController.setNightVisionStateCoroutine(state: ICState) {
    // A missing model or a false night vision flag both count as unsupported.
    if ((connection as? OutputStateCamera)?.cameraModel?.nightVision != true) {
        throw TraitNotSupportedException()
    }

    ensureInitialized()
    val cam = connection as OutputStateCamera
    cam.setNightVision(state)
    // Stored only after setNightVision returns; if it throws, the old state stays.
    stateFlow.value = stateFlow.value.copy(nightVisionState = state)
}
