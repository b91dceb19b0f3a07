/*
 * Serializable request that pairs an integer id with the command to run.
 */
package com.garlenor.cyvazo.api.wapploxx.remoteopen

import kotlinx.serialization.Serializable

@Serializable
data class RemoteOpenRequest(val id: Int, val command: RemoteOpenCommand)
