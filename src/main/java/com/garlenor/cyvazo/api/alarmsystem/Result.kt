/*
 * Reads permissions from the "alarmsystemRights" key; if the key is absent, the list defaults to
 * empty.
 */
package com.garlenor.cyvazo.api.alarmsystem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Result(
    @SerialName("alarmsystemRights")
    val alarmSystemPermissions: List<AlarmSystemPermission> = emptyList()
)
