/*
 * Decodes the JSON object field pubKey into the Kotlin property rsaPubKey.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiteonRsaPubKey(
    @SerialName("pubKey")
    val rsaPubKey: String
)
