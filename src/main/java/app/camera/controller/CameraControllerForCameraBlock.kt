/*
 * Hands out one controller per camera by sharing a pending lookup through CameraSession.sessions,
 * keyed by camera id; ControllerSingleBlock runs that lookup inside its own supervisor scope.
 */
package app.camera.controller

import app.camera.coroutine.ICCameraController
import logging.AppLog
import com.bravenex.ipcamapi.data.IPCamera
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.withLock

internal class CameraControllerForCameraBlock(
    private val outerManager: CameraSession,
    private val camera: IPCamera,
) {
    suspend operator fun invoke(scope: CoroutineScope): ICCameraController {
        var c: ICCameraController? = null
        // The lock is held through the await, so calls sharing this tunnel run one after another
        // instead of racing to insert entries.
        outerManager.tunnel.withLock(null) {
            // A lookup already started for this camera is awaited instead of probing the camera again
            val cached = CameraSession.sessions[camera.id]
            c = if (cached != null) {
                AppLog.logger.setTag("CameraControllerManager")
                AppLog.logger.info("Found cached controller for camera ${camera.id}")
                cached.await()
            } else {
                // The lookup is registered before awaiting so that later callers find it and await
                // it.
                val d = scope.async {
                    ControllerSingleBlock(outerManager, camera).invoke()
                }
                CameraSession.sessions[camera.id] = d
                try {
                    d.await()
                } catch (e: Throwable) {
                    // A finished lookup that failed is dropped so the next call probes the camera again
                    if (d.isCompleted) CameraSession.sessions.remove(camera.id)
                    throw e
                }
            }
        }
        return c!!
    }

    internal class ControllerSingleBlock(
        private val outerManager: CameraSession,
        private val camera: IPCamera,
    ) {
        suspend operator fun invoke(): ICCameraController {
            // supervisorScope keeps one failing probe from cancelling the others; a probe's error
            // appears only when its Deferred is awaited.
            return supervisorScope {
                ControllerForCameraBlock(outerManager, camera).invoke(scope = this)
            }
        }
    }
}
