/*
 * Holds the camera identity fields that kotlinx.serialization decodes; every field is required.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
internal data class LiteonIdentify(
    val version: String,
    val serialNumber: String,
    val model: String,
    val brand: String,
    val name: String,
)
