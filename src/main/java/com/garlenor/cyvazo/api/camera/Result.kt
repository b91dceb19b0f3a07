/*
 * Carries the Camera list under the JSON key cameras, inside CamerasResponse.result.
 */
package com.garlenor.cyvazo.api.camera

import com.garlenor.cyvazo.dto.Camera
import kotlinx.serialization.Serializable

@Serializable
data class Result(
    val cameras: List<Camera>
)
