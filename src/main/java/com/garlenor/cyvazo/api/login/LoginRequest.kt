/*
 * Serializable login payload carrying username, password and an optional, nullable uuid.
 */
package com.garlenor.cyvazo.api.login

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val username: String,
    val password: String,
    val uuid: String?
)
