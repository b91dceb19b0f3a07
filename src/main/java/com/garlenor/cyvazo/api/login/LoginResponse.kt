/*
 * Serializable login result holding the issued token, its expiresIn value and the user's profile
 * and access fields.
 */
package com.garlenor.cyvazo.api.login

import com.garlenor.cyvazo.dto.AccessLevel
import com.garlenor.cyvazo.dto.Language
import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    @Contextual val created: OffsetDateTime,
    val expiresIn: Int,
    val token: String,
    val language: Language,
    val viewType: String,
    val username: String,
    val isDefaultPassword: Boolean,
    val accessLevel: AccessLevel,
    val userId: Int
)
