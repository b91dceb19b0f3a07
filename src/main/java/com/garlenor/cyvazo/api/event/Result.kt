/*
 * Holds the decoded result payload of an event query as seven typed lists, which
 * kotlinx.serialization fills from JSON.
 */
package com.garlenor.cyvazo.api.event

import com.garlenor.cyvazo.dto.Camera
import com.garlenor.cyvazo.dto.EventLogEntry
import com.garlenor.cyvazo.dto.LogGroup
import com.garlenor.cyvazo.dto.Repeater
import com.garlenor.cyvazo.dto.SlaveControl
import com.garlenor.cyvazo.dto.User
import com.garlenor.cyvazo.dto.Wapploxx
import kotlinx.serialization.Serializable

/**
 * Every list defaults to empty, so a payload that omits a key still decodes instead of failing
 * with a missing-field error.
 */
@Serializable
data class Result (
    val entries: List<EventLogEntry> = emptyList(),
    val users: List<User> = emptyList(),
    val wapploxxs: List<Wapploxx> = emptyList(),
    val cameras: List<Camera> = emptyList(),
    val repeaters: List<Repeater> = emptyList(),
    val slaves: List<SlaveControl> = emptyList(),
    val loggroups: List<LogGroup> = emptyList()
)
