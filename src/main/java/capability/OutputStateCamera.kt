package capability

import com.bravenex.ipcamapi.data.*
import java.time.Instant

/**
 * Camera capability: night vision.
 */
interface OutputStateCamera {
    suspend fun setVideoInput(state: ICState)
}
