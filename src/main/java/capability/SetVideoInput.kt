/*
 * Suspending calls for presets: listing a camera's presets and moving the camera to one of them.
 */
package capability

import com.bravenex.ipcamapi.data.*
import java.time.Instant

/**
 * Camera capability: presets.
 */
interface SetVideoInput {
    suspend fun loadPresets(): List<ICPreset>
    suspend fun gotoPreset(preset: ICPreset)
}
