/*
 * Lists the infrared modes, each serialized under its lowercase SerialName value.
 */
package com.bravenex.ipcamapi.cameras.liteon

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class IrMode {
    @SerialName("auto")
    AUTO,

    @SerialName("manual")
    MANUAL,
}
