/*
 * Sends a movement command to the camera through its SnapshotSource capability. It throws
 * TraitNotSupportedException unless the connection implements SnapshotSource and its camera model
 * reports movement as true, so a null model or null flag also counts as unsupported.
 */
package app.camera.coroutine

import capability.SnapshotSource
import com.bravenex.ipcamapi.data.ICMovement
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

internal class MoveTask(
    private val controller: ICCameraController,
    private val movement: ICMovement,
) {
    suspend operator fun invoke() {
        if (controller.connection !is SnapshotSource || controller.connection.cameraModel?.movement != true) throw TraitNotSupportedException()

        controller.connect()
        (controller.connection as SnapshotSource).sendMovement(movement)
    }
}
