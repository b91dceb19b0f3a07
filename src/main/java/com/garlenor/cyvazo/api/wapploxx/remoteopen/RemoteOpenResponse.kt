/*
 * Serializable reply that carries a result value and an integer id.
 */
package com.garlenor.cyvazo.api.wapploxx.remoteopen

import kotlinx.serialization.Serializable

@Serializable
data class RemoteOpenResponse(val result: RemoteOpenResult, val id: Int)
