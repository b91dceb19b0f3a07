/*
 * Holds a list of RecordSegmentInformation entries; unlike the other responses, its status
 * property is named error rather than errCode.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
internal data class RecordSearchResponse(
    val result: List<RecordSegmentInformation>, val error: Int
)
