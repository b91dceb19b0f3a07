/*
 * Serializable wrapper for the users list nested under GetUserResponse's result field.
 */
package com.garlenor.cyvazo.api.user

import com.garlenor.cyvazo.dto.User
import kotlinx.serialization.Serializable

@Serializable
data class Result(
    val users: List<User>,
)
