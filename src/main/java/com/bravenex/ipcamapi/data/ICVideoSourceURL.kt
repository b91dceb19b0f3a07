package com.bravenex.ipcamapi.data

/**
 * Video source address with the credentials for it.
 *
 * starTime / endTime: optional time range, null when not set.
 */
data class ICVideoSourceURL(val address: String, val username: String, val password: String, val starTime: String? = null, val endTime: String? = null)
