/*
 * Serializable request body carrying the new password alongside the current one.
 */
package com.garlenor.cyvazo.api.user

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRequest(
    val newPassword: String,
    val curPassword: String,
)
