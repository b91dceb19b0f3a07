/*
 * Names the IPv4 address modes by the lowercase strings they serialize to.
 */
package com.bravenex.ipcamapi.cameras.liteon

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Ip4Mode {
    @SerialName("static")
    STATIC,

    @SerialName("dhcp")
    DHCP,
}
