/*
 * Login request body; the rsaEncryptedPassword property is written and read under the key
 * "password".
 */
package com.bravenex.ipcamapi.cameras.liteon.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val username: String,
    @SerialName("password")
    val rsaEncryptedPassword: String,
)
