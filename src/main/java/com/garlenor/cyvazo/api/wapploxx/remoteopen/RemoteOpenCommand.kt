/*
 * Lists three remote-open commands, each serialized as its SerialName string rather than the
 * Kotlin constant name.
 */
package com.garlenor.cyvazo.api.wapploxx.remoteopen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RemoteOpenCommand {
    @SerialName("startRemoteOpen")
    START_REMOTE_OPEN,

    @SerialName("abortRemoteOpen")
    ABORT_REMOTE_OPEN,

    @SerialName("statusRemoteOpen")
    STATUS_REMOTE_OPEN,
}
