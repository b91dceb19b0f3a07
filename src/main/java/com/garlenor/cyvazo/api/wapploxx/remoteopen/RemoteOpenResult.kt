/*
 * Lists five remote-open outcomes; when serialized, each maps to the lowercase SerialName string,
 * such as "started" or "ok".
 */
package com.garlenor.cyvazo.api.wapploxx.remoteopen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RemoteOpenResult {
    @SerialName("started")
    STARTED,

    @SerialName("aborted")
    ABORTED,

    @SerialName("error")
    ERROR,

    @SerialName("finished")
    FINISHED,

    @SerialName("ok")
    OK,
}
