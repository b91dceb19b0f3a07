/*
 * Serializable envelope pairing a log-group result with two integer fields, totalCount and count.
 */
package com.garlenor.cyvazo.api.event

import kotlinx.serialization.Serializable

@Serializable
data class EventGroupResponse(
    val result: EventGroupResult,
    val totalCount: Int,
    val count: Int,
)
