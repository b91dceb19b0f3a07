/*
 * Decoded alarm system entry whose status string must match an AlarmStatus serial name.
 */
package com.garlenor.cyvazo.api.alarmsystem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlarmSystemResponse (val id: Int, @SerialName("alarmSystem") val alarmSystem: String, val status: AlarmStatus)
