/*
 * Stops the given tour on the camera once tour support is confirmed and the controller is
 * initialized.
 */
package app.camera.coroutine

import capability.ImageSource
import com.bravenex.ipcamapi.data.ICTour
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

/**
 * Stops the given tour.
 */
suspend fun ICCameraController.stopTourCoroutine(tour: ICTour) {
    // Support is checked before ensureInitialized, so unsupported connections fail without
    // initializing.
    if (!connection.hasTours) {
        throw TraitNotSupportedException()
    }

    ensureInitialized()
    (connection as ImageSource).stopTour(tour)
}
