/*
 * Serializable request body that holds only one integer id.
 */
package com.garlenor.cyvazo.api.alarmsystem

import kotlinx.serialization.Serializable

@Serializable
data class ArmDisarmRequest(
    val id: Int
)
