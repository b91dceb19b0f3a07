/*
 * Suspending calls for recordings: listing those between two instants, and getting a video source
 * URL for one that starts at an offset in seconds.
 */
package capability

import com.bravenex.ipcamapi.data.*
import java.time.Instant

/**
 * Camera capability: recordings.
 */
interface RecordCamera {
    suspend fun loadRecords(startTime: Instant, endTime: Instant): List<ICRecord>
    suspend fun getRecordingUrl(record: ICRecord, offsetSeconds: Int): ICVideoSourceURL
}
