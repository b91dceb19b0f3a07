/*
 * Streams the stored cameras for a device and control user as a Flow, rewriting each emission so
 * that cameras with an open HTTP tunnel point at the loopback address and the tunnel port, with
 * the query and mapping running in the store context.
 */
package app.cameras

import app.dao.CameraDao
import app.screen.UseCase
import camera.tunnel.CameraTunnelsManager
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetCamerasUseCase(private val cameraDao: CameraDao,
                        private val tunnelsManager: CameraTunnelsManager,
                        backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher) {

    fun getCameras(deviceId: String, controlUser: String): Flow<List<CameraEntity>> {
        return cameraDao.observeByKey(deviceId, controlUser).map { cameras ->
            cameras.map {
                // This runs for each camera on each emission; a null port leaves the entity as
                // stored.
                val tunnelPort = tunnelsManager.openHttpTunnelFor(it.id)
                // Route the camera through the local tunnel when one is available
                if (tunnelPort != null) {
                    it.copy(internalAddress = "127.0.0.1",
                            internalHttpPort = tunnelPort)
                } else {
                    it
                }
            }
        }.flowOn(store)
    }
}
