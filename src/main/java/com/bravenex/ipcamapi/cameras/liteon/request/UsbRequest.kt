/*
 * Serializable request body carrying a single boolean, usbEnable, as its only field.
 */
package com.bravenex.ipcamapi.cameras.liteon.request

import kotlinx.serialization.Serializable

@Serializable
internal data class UsbRequest(val usbEnable: Boolean)
