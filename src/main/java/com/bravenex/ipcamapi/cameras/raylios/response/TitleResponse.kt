/*
 * Serializable reply wrapping one required string read from the "display" key.
 */
package com.bravenex.ipcamapi.cameras.raylios.response

import kotlinx.serialization.Serializable

@Serializable
data class TitleResponse(
    val display: String,
)
