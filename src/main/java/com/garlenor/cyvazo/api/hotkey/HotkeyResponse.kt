/*
 * Wraps a hotkey listing with two counts and its nested result.
 */
package com.garlenor.cyvazo.api.hotkey

import kotlinx.serialization.Serializable

@Serializable
data class HotkeyResponse (
    val totalCount: Long,
    val count: Long,
    val result: Result
)
