/*
 * Serializable response whose single result field wraps the list of users.
 */
package com.garlenor.cyvazo.api.user

import kotlinx.serialization.Serializable

@Serializable
data class GetUserResponse(
    val result: Result,
)
