/*
 * Request body holding a speed, which is 1 unless the caller supplies one.
 */
package com.bravenex.ipcamapi.cameras.liteon.request

import kotlinx.serialization.Serializable

@Serializable
data class LiteonPtzRequest(
    val speed: Int = 1,
)
