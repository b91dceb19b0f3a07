/*
 * Serializable reply holding a device model and version; both fields are required.
 */
package com.bravenex.ipcamapi.cameras.raylios.response

import kotlinx.serialization.Serializable

@Serializable
data class IdentifyResponse(
    val model: String,
    val version: String,
)
