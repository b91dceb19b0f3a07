/*
 * Serializable pan/tilt/zoom request holding one numeric command code, built directly or from a
 * movement or zoom direction.
 */
package com.bravenex.ipcamapi.cameras.raylios.request

import com.bravenex.ipcamapi.data.ICMovement
import com.bravenex.ipcamapi.data.ICZoom
import kotlinx.serialization.Serializable

@Serializable
internal data class PTZCommand(val command: Int) {
    // Camera command codes per direction; anything else maps to 0
    constructor(movement: ICMovement?) : this(
        when (movement) {
            ICMovement.Up -> 2
            ICMovement.Down -> 1
            ICMovement.Left -> 3
            ICMovement.Right -> 4
            else -> 0
        }
    )

    /**
     * Zoom In sends 6, and any other zoom value sends 5.
     */
    constructor(zoom: ICZoom) : this(
        if (zoom == ICZoom.In) 6 else 5
    )
}
