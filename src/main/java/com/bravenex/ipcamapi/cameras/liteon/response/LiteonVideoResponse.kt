/*
 * Pairs a list of LiteonVideo entries with an errCode, so one response can carry several entries
 * or none.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
internal data class LiteonVideoResponse(
    val result: List<LiteonVideo>,
    val errCode: Int
)
