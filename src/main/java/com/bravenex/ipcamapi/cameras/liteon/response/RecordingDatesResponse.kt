/*
 * Recording-dates reply holding an error code and its list of dates.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
internal data class RecordingDatesResponse(
    val errCode: Int,
    val result: List<DateResponse>
)
