/*
 * Data class exception, so instances with equal cameraModel compare equal and print that model.
 */
package com.bravenex.ipcamapi.exception

data class UnknownCameraModel(
    val cameraModel: String,
) : RuntimeException()
