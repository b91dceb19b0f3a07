/*
 * Decodes a camera reply that pairs LiteonNetworkHttp settings with a numeric errCode.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
data class LiteonNetworkHttpResponse(
    val result: LiteonNetworkHttp,
    val errCode: Int,
)
