/*
 * Request body that carries one night vision mode, serialized by its lowercase name.
 */
package com.bravenex.ipcamapi.cameras.liteon.request

import com.bravenex.ipcamapi.cameras.liteon.NightVisionMode
import kotlinx.serialization.Serializable

@Serializable
data class LiteonNightVisionRequest(
    val mode: NightVisionMode,
)
