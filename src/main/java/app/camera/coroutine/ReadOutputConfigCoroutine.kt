package app.camera.coroutine

import capability.OutputConfigCamera
import com.bravenex.ipcamapi.data.ICIOConfig
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

/**
 * Reads the output configuration from the camera and stores it in the state.
 */
suspend fun ICCameraController.readOutputConfigCoroutine(): ICIOConfig {
    // Checked before ensureInitialized, so a camera without an output is never initialized by this
    // call.
    if (!connection.hasOutput) {
        throw TraitNotSupportedException()
    }
    ensureInitialized()

    val config = (connection as OutputConfigCamera).getOutputConfig()
    // The stored config is required by readOutputStateCoroutine and setOutputStateCoroutine;
    // without it they throw IllegalStateException.
    stateFlow.value = stateFlow.value.copy(outputConfig = config)
    return config
}
