/*
 * Pairs the login result with its error code, both required.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
internal data class LiteonLoginResponse(
    val result: LiteonLogin,
    val errCode: Int,
)
