/*
 * Decodes streaming settings: plain and TLS ports with on/off flags, authentication and HTTP
 * options, a viewer limit and RTP port bounds.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
data class LiteonRtsp(
    val enable: Boolean,
    val port: Int,
    val tlsEnable: Boolean,
    val tlsPort: Int,
    val authEnable: Boolean,
    val overHttpEnable: Boolean,
    val maxViewer: Int,
    val rtpStartPort: Int,
    val rtpEndPort: Int
)
