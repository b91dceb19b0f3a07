package app.camera.coroutine

import app.camera.source.RecordCamera
import com.bravenex.ipcamapi.data.ICRecord
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

/**
 * suspend function for getting a VideoSource for the given record.
 */
suspend fun ICCameraController.videoSourceForRecordCoroutine(
    record: ICRecord,
    videoSourceId: Int
): Any {
    if (!connection.hasRecords()) {
        throw TraitNotSupportedException()
    }

    ensureInitialized()

    val cam = connection as RecordCamera
    // The result is typed Any, so callers cast it before using it as a specific source.
    return cam.videoSource(record, videoSourceId)
}
