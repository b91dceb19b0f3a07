/*
 * Logs which stream the user switches away from, then toggles the camera's quality and reloads the
 * video source. Any failure is caught and dropped without logging.
 */
package camerastream

import app.analytics2.AnalyticsEvent
import com.bravenex.ipcamapi.data.ICVideoQuality
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerViewModel

@Suppress("NOTHING_TO_INLINE")
inline suspend fun CamerasPagerViewModel.toggleQuality() {

    val camera = cameraController ?: return

    try {

        val quality = camera.getState().value.quality

        // A current quality of High logs the Stream2 event, and any other quality logs Stream1.
        if(quality == ICVideoQuality.High){
            analyticsManager.logEvent(AnalyticsEvent.CameraSwitchedStream2Event())
        }else{
            analyticsManager.logEvent(AnalyticsEvent.CameraSwitchedStream1Event())
        }

        camera.toggleQuality()
        // The reload follows the toggle.
        camera.loadVideoSource()

    } catch (error: Throwable) {
    }
}
