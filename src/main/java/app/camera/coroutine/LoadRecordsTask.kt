/*
 * Returns recordings between start and end from a per-range cache in the controller state. It asks
 * the connection's RecordCamera only on a miss or when forceReload is set, then stores the result
 * under the same key.
 */
package app.camera.coroutine

import capability.RecordCamera
import com.bravenex.ipcamapi.data.ICRecord
import com.bravenex.ipcamapi.exception.TraitNotSupportedException
import java.time.Instant

internal class LoadRecordsTask(
    private val controller: ICCameraController,
    private val start: Instant,
    private val end: Instant,
    private val forceReload: Boolean
) {
    suspend operator fun invoke(): List<ICRecord> {
        if (!controller.connection.hasRecords) throw TraitNotSupportedException()

        // The key is the sum of both Instant hash codes, computed as in LoadImagesTask but in a
        // separate records map.
        val index = end.hashCode() + start.hashCode()
        controller.state.value.records[index]?.let {
            // An empty cached list also counts as a hit.
            if (!forceReload) return it
        }

        controller.connect()

        val result = (controller.connection as RecordCamera).loadRecords(start, end)
        controller.state.value.records[index] = result
        controller.state.value = controller.state.value.copy(
            records = controller.state.value.records
        )
        return result
    }
}
