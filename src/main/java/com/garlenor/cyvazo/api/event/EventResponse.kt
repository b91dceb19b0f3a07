/*
 * Serializable envelope pairing a Result value with two integer fields, totalCount and count.
 */
package com.garlenor.cyvazo.api.event

import kotlinx.serialization.Serializable

@Serializable
data class EventResponse(
    val result: Result,
    val totalCount: Int,
    val count: Int
)
