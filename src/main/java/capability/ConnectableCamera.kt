package capability

import com.bravenex.ipcamapi.data.*
import java.time.Instant

/**
 * Camera capability: a session that must be opened before use.
 */
interface ConnectableCamera {
    fun isConnected(): Boolean
    suspend fun connect()
}
