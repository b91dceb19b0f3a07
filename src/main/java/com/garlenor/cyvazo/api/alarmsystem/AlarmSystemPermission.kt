/*
 * Links a user and an arm right to an alarm system, with SerialName mapping the lowercase JSON
 * keys.
 */
package com.garlenor.cyvazo.api.alarmsystem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlarmSystemPermission(val id: Int,
								 @SerialName("alarmsystemId") val alarmSystemId: Int,
								 val userId: Int,
								 @SerialName("armrightId") val armRightId: Int)
