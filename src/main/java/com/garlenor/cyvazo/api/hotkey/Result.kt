/*
 * Holds the required hotkey list that a HotkeyResponse nests as its result.
 */
package com.garlenor.cyvazo.api.hotkey

import com.garlenor.cyvazo.dto.HotKey
import kotlinx.serialization.Serializable

@Serializable
data class Result (
    val hotkeys: List<HotKey>
)
