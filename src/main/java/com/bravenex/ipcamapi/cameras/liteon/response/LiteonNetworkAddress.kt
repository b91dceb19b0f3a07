/*
 * Carries a camera's IPv4 settings decoded by kotlinx.serialization: addressing mode, address with
 * prefix length, gateway, and DNS servers.
 */
package com.bravenex.ipcamapi.cameras.liteon.response

import com.bravenex.ipcamapi.cameras.liteon.Ip4Mode
import kotlinx.serialization.Serializable

@Serializable
data class LiteonNetworkAddress(
    val mode: Ip4Mode,
    val address: String,
    val prefixLength: Int,
    val gateway: String,
    val dnsFromDhcp: Boolean,
    val dns1: String,
    val dns2: String
)
