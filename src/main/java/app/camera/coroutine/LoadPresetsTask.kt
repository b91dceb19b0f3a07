/*
 * Connects and fetches the camera's presets through its SetVideoInput capability, throwing
 * TraitNotSupportedException when the connection reports no presets; nothing is cached.
 */
package app.camera.coroutine

import capability.SetVideoInput
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

internal class LoadPresetsTask(
    private val controller: ICCameraController,
) {
    suspend operator fun invoke() = run {
        if (!controller.connection.hasPresets) throw TraitNotSupportedException()
        controller.connect()

        (controller.connection as SetVideoInput).loadPresets()
    }
}
