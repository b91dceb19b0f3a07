/*
 * Serializable wrapper that holds the log-group list under the key "loggroups".
 */
package com.garlenor.cyvazo.api.event

import com.garlenor.cyvazo.dto.LogGroup
import kotlinx.serialization.Serializable

@Serializable
data class EventGroupResult(
    val loggroups: List<LogGroup>
)
