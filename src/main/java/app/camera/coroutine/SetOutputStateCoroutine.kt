/*
 * Converts an ICState into an I/O value through the stored output config, sends it to the camera,
 * then publishes the state.
 */
package app.camera.coroutine

import capability.OutputConfigCamera
import com.bravenex.ipcamapi.data.ICState
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

/**
 * Sets the state of the output.
 */
suspend fun ICCameraController.setOutputStateCoroutine(state: ICState) {
    if (!connection.hasOutput) {
        throw TraitNotSupportedException()
    }

    // Throws IllegalStateException unless outputConfig is already stored in stateFlow.
    val config = stateFlow.value.outputConfig
        ?: throw IllegalStateException("Output state must be read first")

    ensureInitialized()

    val io = config.IOFromState(state)
    (connection as OutputConfigCamera).setOutputActive(io)
    publishState(state)
}
