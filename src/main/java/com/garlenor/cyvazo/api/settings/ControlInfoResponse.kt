/*
 * Serializable response holding a name and a firmware version, both required non-null strings.
 */
package com.garlenor.cyvazo.api.settings

import kotlinx.serialization.Serializable

@Serializable
data class ControlInfoResponse(
    val name: String,
    val firmwareVersion: String,
)
