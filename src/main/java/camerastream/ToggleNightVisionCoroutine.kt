/*
 * Switches night vision from its current state. On and Auto become Off, while Off and Undefined
 * become On. It returns early when there is no controller and logs errors at debug level.
 */
package camerastream

import com.bravenex.ipcamapi.data.ICState
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerViewModel
import logging.AppLog

@Suppress("NOTHING_TO_INLINE")
inline suspend fun CamerasPagerViewModel.toggleNightVision() {

    val camera = cameraController ?: return

    try {

        // The `when` covers all four `ICState` values, so it needs no else branch.
        val newNightVisionState = when (val newNightVisionState = camera.getState().value.nightVisionState) {
            ICState.On -> ICState.Off
            ICState.Off -> ICState.On
            ICState.Auto -> ICState.Off
            ICState.Undefined -> ICState.On
        }

        camera.setNightVisionState(newNightVisionState)

    } catch (error: Throwable) {
        AppLog.logger.d(error)
    }
}
