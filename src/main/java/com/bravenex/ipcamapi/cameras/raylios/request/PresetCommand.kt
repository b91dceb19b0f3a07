/*
 * Serializable preset request whose number is copied from the given preset's identifier.
 */
package com.bravenex.ipcamapi.cameras.raylios.request

import com.bravenex.ipcamapi.data.ICPreset
import kotlinx.serialization.Serializable

@Serializable
internal data class PresetCommand(val number: Int) {
    constructor(preset: ICPreset) : this(number = preset.identifier)
}
