/*
 * One search result entry: a channel number plus a start time and duration, both Longs.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ImageSegmentInformation(
    val channel: Int,
    val duration: Long,
    val startTime: Long
)
