/*
 * Serializable catalog of supported camera models, tagged with a version string.
 */
package com.bravenex.ipcamapi.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding still succeeds when a key is absent.
 */
@Serializable
data class SupportedModels (
    val version : String = "0",
    val supported : List<String> = emptyList(),
    val models : List<CameraModel> = emptyList()
)
