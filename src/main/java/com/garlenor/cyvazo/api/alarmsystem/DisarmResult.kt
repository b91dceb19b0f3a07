/*
 * Declares one disarm outcome, OK, matched to the serialized string "ok".
 */
package com.garlenor.cyvazo.api.alarmsystem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DisarmResult {
    @SerialName("ok")
    OK
}
