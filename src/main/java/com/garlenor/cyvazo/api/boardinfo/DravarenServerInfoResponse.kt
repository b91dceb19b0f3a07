/*
 * Holds two required strings read from the PascalCase JSON keys ServerKey and ServerConnectToken.
 */
package com.garlenor.cyvazo.api.boardinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DravarenServerInfoResponse(
    @SerialName("ServerKey") val serverKey: String,
    @SerialName("ServerConnectToken") val serverConnectToken: String
)
