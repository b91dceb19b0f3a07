/*
 * Reads whether the camera output is active, maps that flag to an ICState through the stored
 * output config, and publishes the result.
 */
package app.camera.coroutine

import capability.OutputConfigCamera
import com.bravenex.ipcamapi.data.ICState
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

/**
 * Reads the current state of the output.
 */
suspend fun ICCameraController.readOutputStateCoroutine(): ICState {
    if (!connection.hasOutput) {
        throw TraitNotSupportedException()
    }

    // Needs outputConfig already stored in stateFlow, and throws here before any camera call if it
    // is missing.
    val config = stateFlow.value.outputConfig
        ?: throw IllegalStateException("Output state must be read first")

    ensureInitialized()

    val isOn = (connection as OutputConfigCamera).isOutputActive()
    val state = config.stateFromIO(isOn)
    publishState(state)
    return state
}
