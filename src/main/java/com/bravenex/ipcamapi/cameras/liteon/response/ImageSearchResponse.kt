/*
 * Search response pairing a list of ImageSegmentInformation entries with an integer error field.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ImageSearchResponse(
    val result: List<ImageSegmentInformation>,
    val error: Int
)
