/*
 * Wraps one LiteonRtsp result together with an integer errCode, and is decoded through
 * kotlinx.serialization.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
internal data class LiteonRtspResponse(
    val result: LiteonRtsp,
    val errCode: Int
)
