/*
 * Starts the given tour on the camera once tour support is confirmed and the controller is
 * initialized.
 */
package app.camera.coroutine

import capability.ImageSource
import com.bravenex.ipcamapi.data.ICTour
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

/**
 * Starts the given tour.
 */
suspend fun ICCameraController.startTourCoroutine(tour: ICTour) {
    // Throws TraitNotSupportedException before any initialization when the connection lacks tours.
    if (!connection.hasTours) {
        throw TraitNotSupportedException()
    }

    ensureInitialized()
    (connection as ImageSource).startTour(tour)
}
