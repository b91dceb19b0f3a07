/*
 * Maps a control id to per-camera tunnel ids such as cam5_http or cam5_rtsp and asks the client to
 * reuse, open or close them. The open methods first look up a port already opened on the client's
 * scope and only open a new TCP tunnel when that lookup gives null.
 */
package camera.tunnel

import app.connection.DravarenEdgeClient
import kotlinx.coroutines.withContext

class CameraTunnelsManager(
    val dravarenEdgeClient: DravarenEdgeClient,
) {

    suspend fun closeRtspTunnelFor(controlId: Int) {
        // Uses the same id that openRtspTunnelFor opens, so closing matches that tunnel.
        val tunnelId = "cam${controlId}_rtsp"
        dravarenEdgeClient.closeTunnel(tunnelId)
    }

    suspend fun openHttpTunnelFor(controlId: Int): Int? {
        val tunnelId = "cam${controlId}_http"
        // A known port is returned as is; otherwise a tunnel is opened with 0 as the second
        // argument, and any exception from that yields null.
        return withContext(dravarenEdgeClient.scope) { dravarenEdgeClient.getOpenedTunnelPort(tunnelId) }
            ?: try {
                dravarenEdgeClient.openTcpTunnel(tunnelId, 0)
            } catch (ignore: Exception) {
                null
            }
    }

    suspend fun openRtspTunnelFor(controlId: Int): Int? {
        val tunnelId = "cam${controlId}_rtsp"
        return withContext(dravarenEdgeClient.scope) { dravarenEdgeClient.getOpenedTunnelPort(tunnelId) }
            ?: try {
                dravarenEdgeClient.openTcpTunnel(tunnelId, 0)
            } catch (ignore: Exception) {
                null
            }
    }
}
