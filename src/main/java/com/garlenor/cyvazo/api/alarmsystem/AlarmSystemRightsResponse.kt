/*
 * Wraps the rights payload in a single serializable Result object.
 */
package com.garlenor.cyvazo.api.alarmsystem

import kotlinx.serialization.Serializable

@Serializable
data class AlarmSystemRightsResponse(
    val result: Result
)
