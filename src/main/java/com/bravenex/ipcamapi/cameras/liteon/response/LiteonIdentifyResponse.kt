/*
 * Pairs the identify result with its error code, both required.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
internal data class LiteonIdentifyResponse(
    val result: LiteonIdentify,
    val errCode: Int,
)
