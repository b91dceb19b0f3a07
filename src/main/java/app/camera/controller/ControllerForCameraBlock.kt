/*
 * Identifies a camera's vendor by running six vendor-specific probes concurrently against one
 * tested URL, then builds an ICCameraController for the matching model. The probes are launched in
 * the scope passed in, awaited in list order, and the first non-null identifier is turned into a
 * model and a handler through outerManager.manager. Any Exception along the way removes the
 * camera's entry from CameraSession.sessions before it is rethrown.
 */
package app.camera.controller

import api.HikCamera
import app.camera.CameraUrlTester
import app.camera.coroutine.ICCameraController
import app.camera.liteon.LiteonCamera
import logging.AppLog
import camera.raylios.ICCamRaylios
import camera.vivotek.VivotekCamera
import com.bravenex.ipcamapi.data.ICCameraURL
import com.bravenex.ipcamapi.data.IPCamera
import hunt.HuntCamera
import ipcam.zavio.ZavioCamera
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ControllerForCameraBlock(
    private val outerManager: CameraSession,
    private val camera: IPCamera,
) {
    suspend operator fun invoke(scope: CoroutineScope): ICCameraController {
        return try {
            // Every vendor probe uses the URL that passed this check; the fallback starts from the
            // URL's own preferred mode.
            val url = CameraUrlTester(CameraSession.toCameraUrl(outerManager, camera), outerManager.client)
                .let { it.getFunctionalUrl(startMode = it.getMode()) }

            // Every vendor probe runs at once; the ones that fail or return null are skipped
            val cameraFlows = listOf(
                scope.async {
                    LiteonProbeBlock(url).invoke()
                },
                scope.async {
                    HikProbeBlock(url).invoke()
                },
                scope.async {
                    RayliosProbeBlock(url).invoke()
                },
                scope.async {
                    VivotekProbeBlock(url).invoke()
                },
                scope.async {
                    ZavioProbeBlock(url).invoke()
                },
                scope.async {
                    HuntProbeBlock(url).invoke()
                },
            )

            // Every probe is awaited before a choice is made, and first() picks by list position,
            // not by finishing time: if both Liteon and Hik returned identifiers, Liteon's wins.
            // If all probes fail or return null, first() throws NoSuchElementException, which the
            // outer catch handles.
            val model = cameraFlows
                .mapNotNull {
                    try {
                        it.await()
                    } catch (e: Exception) {
                        AppLog.logger.error(e)
                        null
                    }
                }
                .first().let { outerManager.manager.findModel(it) }
            val api = outerManager.manager.createCameraHandler(model, url)

            AppLog.logger.setTag("CameraControllerManager")
            AppLog.logger.info("Found camera ${model.handler} ${model.model}")
            // The controller reuses the session's dispatcher and client.
            ICCameraController(api, outerManager.dispatcher, outerManager.client)
        } catch (e: Exception) {
            AppLog.logger.setTag("CameraControllerManager")
            AppLog.logger.warn("Failed to get controller for camera $camera, error $e")
            // The shared entry is cleared before the error propagates, so the next request for
            // this camera starts a fresh probe.
            CameraSession.sessions.remove(camera.id)
            throw e
        }
    }

    /**
     * Each probe block builds one vendor client on the given URL and returns its identifyCamera()
     * result; the caller drops a null result as no match.
     */
    internal class LiteonProbeBlock(private val url: ICCameraURL) {
        suspend operator fun invoke(): String? {
            return LiteonCamera(url, null).identifyCamera()
        }
    }

    internal class HikProbeBlock(private val url: ICCameraURL) {
        suspend operator fun invoke(): String? {
            return HikCamera(url, null).identifyCamera()
        }
    }

    internal class RayliosProbeBlock(private val url: ICCameraURL) {
        suspend operator fun invoke(): String? {
            return ICCamRaylios(url, null).identifyCamera()
        }
    }

    internal class VivotekProbeBlock(private val url: ICCameraURL) {
        suspend operator fun invoke(): String? {
            return VivotekCamera(url, null).identifyCamera()
        }
    }

    internal class ZavioProbeBlock(private val url: ICCameraURL) {
        suspend operator fun invoke(): String? {
            // Zavio's identifyCamera() reads its brand product number.
            return ZavioCamera(url, null).identifyCamera()
        }
    }

    internal class HuntProbeBlock(private val url: ICCameraURL) {
        suspend operator fun invoke(): String? {
            return HuntCamera(url, null).identifyCamera()
        }
    }
}
