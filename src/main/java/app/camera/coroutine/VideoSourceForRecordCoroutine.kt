/*
 * Returns the recording URL for one record and video source after confirming record support and
 * initialization.
 */
package app.camera.coroutine

import capability.RecordCamera
import com.bravenex.ipcamapi.data.ICRecord
import com.bravenex.ipcamapi.data.ICVideoSourceURL
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

/**
 * suspend function for getting a VideoSource for the given record.
 */
suspend fun ICCameraController.videoSourceForRecordCoroutine(
    record: ICRecord,
    videoSourceId: Int
): ICVideoSourceURL {
    if (!connection.hasRecords) {
        throw TraitNotSupportedException()
    }

    ensureInitialized()

    // The record and videoSourceId go to getRecordingUrl unchanged, and its result is returned as
    // is.
    val cam = connection as RecordCamera
    return cam.getRecordingUrl(record, videoSourceId)
}
