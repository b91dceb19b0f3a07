/*
 * Serializable record of one recorded segment's channel, start time and duration.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
internal data class RecordSegmentInformation(
    val channel: Int,
    val duration: Long,
    val startTime: Long
)
