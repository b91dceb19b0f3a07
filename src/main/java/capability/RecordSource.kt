/*
 * A single suspending call that sends a zoom command to the camera.
 */
package capability

import com.bravenex.ipcamapi.data.*
import java.time.Instant

/**
 * Camera capability: zoom.
 */
interface RecordSource {
    suspend fun sendZoom(zoom: ICZoom)
}
