package com.bravenex.ipcamapi.data

/**
 * Zoom direction.
 */
enum class ICZoom {
    /**
     * Only two directions: In has ordinal 0 and Out has ordinal 1.
     */
    In, Out
}
