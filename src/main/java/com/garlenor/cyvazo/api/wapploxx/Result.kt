/*
 * Serializable wrapper holding the Wapploxx list nested inside a WapploxxResponse.
 */
package com.garlenor.cyvazo.api.wapploxx

import com.garlenor.cyvazo.dto.Wapploxx
import kotlinx.serialization.Serializable

@Serializable
data class Result (
    val wapploxxs: List<Wapploxx>
)
