/*
 * Decodes a JSON reply holding the key object under result and an errCode.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
data class LiteonRsaPubKeyResponse(
    val result: LiteonRsaPubKey,
    val errCode: Int
)
