/*
 * Switches the camera's alarm output from its current state. On becomes Off, and every other state
 * becomes On. Does nothing without a controller and logs any failure.
 */
package camerastream

import com.bravenex.ipcamapi.data.ICState
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerViewModel
import logging.AppLog

@Suppress("NOTHING_TO_INLINE")
inline suspend fun CamerasPagerViewModel.toggleAlarm() {

    val camera = cameraController ?: return

    try {

        // Reads the current snapshot value, so Auto and Undefined both map to On.
        val newAlarmState = when (val alarmState = camera.getState().value.alarmState) {
            ICState.On -> {
                ICState.Off
            }
            ICState.Off -> {
                ICState.On
            }
            ICState.Auto -> {
                ICState.On
            }
            ICState.Undefined -> {
                ICState.On
            }
        }

        // The alarm state is sent through `setOutputState`.
        camera.setOutputState(newAlarmState)

    } catch (error: Throwable) {
        AppLog.logger.d(error)
    }
}
