/*
 * Declares the suspending calls a camera offers for tours: listing them, starting one and stopping
 * one.
 */
package capability

import com.bravenex.ipcamapi.data.*
import java.time.Instant

/**
 * Camera capability: tours.
 */
interface ImageSource {
    suspend fun loadTours(): List<ICTour>
    suspend fun startTour(tour: ICTour)
    suspend fun stopTour(tour: ICTour)
}
