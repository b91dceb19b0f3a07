/*
 * Serializable reply wrapping one integer port, read from the "port" key.
 */
package com.bravenex.ipcamapi.cameras.raylios.response

import kotlinx.serialization.Serializable

@Serializable
data class PortResponse(
    val port: Int
)
