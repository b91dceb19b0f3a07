/*
 * Suspending calls for a camera's I/O output: reading its configuration, asking whether it is
 * active, and switching it on or off.
 */
package capability

import com.bravenex.ipcamapi.data.*
import java.time.Instant

/**
 * Camera capability: the I/O output.
 */
interface OutputConfigCamera {
    suspend fun getOutputConfig(): ICIOConfig
    suspend fun isOutputActive(): Boolean
    suspend fun setOutputActive(active: Boolean)
}
