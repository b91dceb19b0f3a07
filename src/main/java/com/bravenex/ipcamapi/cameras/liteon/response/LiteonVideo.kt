/*
 * One element of LiteonVideoResponse's result list, holding a url string and three integer ids.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
internal data class LiteonVideo(
    val id: Int,
    val url: String,
    val videoId: Int,
    val audioId: Int
)
