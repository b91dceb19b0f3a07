/*
 * Lists the night vision modes; each constant serializes under its lowercase SerialName, not its
 * Kotlin name.
 */
package com.bravenex.ipcamapi.cameras.liteon

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NightVisionMode {
    @SerialName("auto")
    AUTO,

    @SerialName("day")
    DAY,

    @SerialName("night")
    NIGHT,

    @SerialName("schedule")
    SCHEDULE,
}
