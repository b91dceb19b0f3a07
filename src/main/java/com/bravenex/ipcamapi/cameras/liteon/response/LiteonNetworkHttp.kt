/*
 * Holds the camera's HTTP and HTTPS port numbers and whether HTTPS is enabled.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
data class LiteonNetworkHttp (
    val httpsEnable: Boolean,
    val httpPort: Int,
    val httpsPort: Int
)
