/*
 * Plain data holder pairing an integer type code with an IP string.
 */
package com.bravenex.ipcamapi.cameras.raylios.response

data class AddressResponse(
    val type: Int,
    val ip: String,
)
