/*
 * Holds the controller cache shared by every session. It also converts a stored camera record into
 * the URL object the camera classes use, choosing between a local tunnel and direct internal and
 * external addresses.
 */
package app.camera.controller

import app.camera.coroutine.ICCameraController
import com.bravenex.ipcamapi.data.ICCameraURL
import com.bravenex.ipcamapi.data.IPCamera
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex
import okhttp3.OkHttpClient

class CameraSession(
    val manager: CameraModelsManager,
    val dispatcher: CoroutineDispatcher,
    val client: OkHttpClient
) {
    companion object {
        // Cached camera controllers, shared by all sessions.
        val sessions = mutableMapOf<String, Deferred<ICCameraController>>()

        /**
         * In the tunnel case only loopback and the two tunnel ports are set, and other fields keep
         * their defaults. Otherwise every address and port is copied. Example: with
         * portHttpsInternal 443 and all other ports 0, both prefer internal and prefer secure
         * become true.
         */
        fun toCameraUrl(session: CameraSession, savedCamera: IPCamera): ICCameraURL {
            val Camera = ICCameraURL()
            Camera.username = savedCamera.username
            Camera.password = savedCamera.password

            // A tunnel is only used when both of its ports are known.
            val tunnelActive = savedCamera.tunneledConnection &&
                savedCamera.tunneledHttpPort > 0 && savedCamera.tunneledRtspPort > 0
            if (tunnelActive) {
                Camera.addressExternal = "127.0.0.1"
                Camera.portHttpExternal = savedCamera.tunneledHttpPort
                Camera.portRtspExternal = savedCamera.tunneledRtspPort
                Camera.isPreferSecureConnection = false
                Camera.isPreferInternalConnection = false
                return Camera
            }

            Camera.addressInternal = savedCamera.addressInternal
            Camera.addressExternal = savedCamera.addressExternal

            Camera.portHttpInternal = savedCamera.portHttpInternal
            Camera.portHttpExternal = savedCamera.portHttpExternal

            Camera.portRtspInternal = savedCamera.portRtspInternal
            Camera.portRtspExternal = savedCamera.portRtspExternal

            Camera.portHttpsExternal = savedCamera.portHttpsExternal
            Camera.portHttpsInternal = savedCamera.portHttpsInternal

            Camera.isPreferInternalConnection = savedCamera.portHttpInternal != 0 || savedCamera.portHttpsInternal != 0
            Camera.isPreferSecureConnection = savedCamera.portHttpsExternal != 0 || savedCamera.portHttpsInternal != 0

            return Camera
        }

    }

    /**
     * Clears the companion map, so the cache is emptied for every CameraSession, not only this
     * one.
     */
    fun clearSessions() {
        sessions.clear()
    }

    // Guards the lookup and creation of controllers (see CameraControllerForCameraBlock).
    val tunnel: Mutex = Mutex(false)

}
