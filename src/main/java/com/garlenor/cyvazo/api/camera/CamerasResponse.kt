/*
 * Pairs the nested camera list with two Long counters, totalCount and count.
 */
package com.garlenor.cyvazo.api.camera

import kotlinx.serialization.Serializable

@Serializable
data class CamerasResponse(
    val totalCount: Long,
    val count: Long,
    val result: Result
)
