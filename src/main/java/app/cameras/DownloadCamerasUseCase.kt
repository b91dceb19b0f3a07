/*
 * Fetches the camera list from the API, turns each remote camera into a CameraEntity stamped with
 * the given gateway id and control user, logs the count to analytics, then replaces the stored
 * cameras for that gateway and user pair. Any exception is logged and swallowed, so callers never
 * see a failure, and replaceAllFor runs only after the fetch and mapping both succeed.
 */
package app.cameras

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsManager
import app.dao.CameraDao
import logging.AppLog
import app.network.ApiService
import app.screen.UseCase
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.garlenor.cyvazo.api.ApiException
import kotlinx.coroutines.CoroutineDispatcher

class DownloadCamerasUseCase(private val cyvazoApi: ApiService,
                             private val cameraDao: CameraDao,
                             private val analyticsManager: AnalyticsManager,
                             backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher) {

    /**
     * Download cameras from Cyvazo and store them in the local cache.
     */
    suspend fun downloadCameras(gatewayId: String, controlUser: String) {
        try {
            // The gateway id and control user come from the arguments, not the response, so every
            // row is keyed by the caller's pair; the remote hostname becomes externalAddress.
            val cameras = cyvazoApi.getCameras().run {
                        result.cameras.map {
                            CameraEntity(
                                    id = it.id,
                                    deviceId = gatewayId,
                                    controlUser = controlUser,
                                    wapploxxId = it.wapploxxId,
                                    title = it.name,
                                    username = it.username,
                                    password = it.password,
                                    internalAddress = it.internalIpAddr,
                                    externalAddress = it.hostname,
                                    internalHttpPort = it.internalHttpPort,
                                    externalHttpPort = it.externalHttpPort,
                                    internalRtspPort = it.internalRtspPort,
                                    externalRtspPort = it.externalRtspPort
                            )
                        }
            }
            // The count is logged before the write, so an event is sent even if replaceAllFor then
            // fails; an empty response logs zero.
            analyticsManager.logEvent(AnalyticsEvent.CameraCountEvent(cameras.size))
            cameraDao.replaceAllFor(cameras, gatewayId, controlUser)
        } catch (e: ApiException) {
            AppLog.logger.error(e)
        } catch (e: Exception) {
            AppLog.logger.error(e)
        }
    }
}
