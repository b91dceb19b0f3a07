package capability

import com.bravenex.ipcamapi.data.*
import java.time.Instant

/**
 * Camera capability: PTZ movement.
 */
interface SnapshotSource {
    suspend fun sendMovement(movement: ICMovement)
}
