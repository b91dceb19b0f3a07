/*
 * Pairs the decoded network address settings with an integer error code.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
data class LiteonNetworkAddressResponse (
    val result: LiteonNetworkAddress,
    val errCode: Int
)
