/*
 * Sends a night vision state to the camera, then records that state in stateFlow.
 */
package app.camera.coroutine

import capability.OutputStateCamera
import com.bravenex.ipcamapi.data.ICState
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

/**
 * Sets the night vision state.
 */
suspend fun ICCameraController.setNightVisionStateCoroutine(state: ICState) {
    // Both checks must pass: the connection must be an OutputStateCamera and the model must report
    // nightVision as true, so a null model also throws.
    if (connection !is OutputStateCamera || connection.cameraModel?.nightVision != true) {
        throw TraitNotSupportedException()
    }

    ensureInitialized()
    val cam = connection as OutputStateCamera
    cam.setVideoInput(state)
    stateFlow.value = stateFlow.value.copy(nightVisionState = state)
}
