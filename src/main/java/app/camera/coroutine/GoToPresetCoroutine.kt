/*
 * Sends a camera to a saved preset. A camera without presets is refused with
 * TraitNotSupportedException; otherwise it logs in if it needs to, and then the connection, taken
 * as SetVideoInput, receives the preset.
 */
package app.camera.coroutine

import capability.SetVideoInput
import com.bravenex.ipcamapi.data.ICPreset
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

internal class GoToPresetCoroutine(
    private val controller: ICCameraController,
    private val preset: ICPreset,
) {
    suspend operator fun invoke() {
        if (!controller.connection.hasPresets) throw TraitNotSupportedException()
        controller.connect()

        (controller.connection as SetVideoInput).gotoPreset(preset)
    }
}
