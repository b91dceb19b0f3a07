/*
 * Serializable response pairing two Long counts with a Result holding Wapploxx items.
 */
package com.garlenor.cyvazo.api.wapploxx

import kotlinx.serialization.Serializable

@Serializable
data class WapploxxResponse (
    val totalCount: Long,
    val count: Long,
    val result: Result
)
