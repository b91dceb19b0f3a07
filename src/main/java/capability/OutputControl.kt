/*
 * Suspending calls for event images: listing those between two instants up to a limit, then
 * loading one image's data at a given sample size.
 */
package capability

import com.bravenex.ipcamapi.data.*
import java.time.Instant

/**
 * Camera capability: event images.
 */
interface OutputControl {
    suspend fun loadImages(startTime: Instant, endTime: Instant, limit: Int): List<ICImage>
    suspend fun loadImageData(image: ICImage, sampleSize: Int): ICImage
}
