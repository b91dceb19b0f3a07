package com.bravenex.ipcamapi.data

/**
 * Stream of a camera; value is the camera's stream index.
 */
enum class ICStream(val value: Int) {
    Primary(0), Secondary(1)
}
