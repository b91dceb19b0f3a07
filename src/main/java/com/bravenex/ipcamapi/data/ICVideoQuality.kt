package com.bravenex.ipcamapi.data

/**
 * Video Quality of camera video.
 */
enum class ICVideoQuality {
    /**
     * Declaration order sets the ordinals, so Low compares below High.
     */
    Low, High
}
