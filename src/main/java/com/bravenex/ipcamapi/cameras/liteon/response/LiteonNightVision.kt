/*
 * Holds night vision settings decoded by kotlinx.serialization, with enum modes and integer
 * thresholds.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import com.bravenex.ipcamapi.cameras.liteon.IrMode
import com.bravenex.ipcamapi.cameras.liteon.NightVisionMode
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless the JSON carries every key.
 */
@Serializable
data class LiteonNightVision(
    val mode: NightVisionMode,
    val delayTime: Int,
    val scheduleId: Int,
    val dayToNightThreshold: Int,
    val nightToDayThreshold: Int,
    val nightColorEnable: Boolean,
    val irMode: IrMode,
    val irLevel: Int
)
