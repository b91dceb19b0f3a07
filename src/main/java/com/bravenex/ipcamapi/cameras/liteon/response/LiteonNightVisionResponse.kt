/*
 * Wraps decoded LiteonNightVision settings in result, alongside the reply's numeric errCode.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
data class LiteonNightVisionResponse(
    val result: LiteonNightVision,
    val errCode: Int,
)
