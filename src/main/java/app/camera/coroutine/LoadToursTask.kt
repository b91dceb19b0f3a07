/*
 * Connects and loads the camera's tours through its ImageSource capability, throwing
 * TraitNotSupportedException when the connection reports no tours.
 */
package app.camera.coroutine

import capability.ImageSource
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

internal class LoadToursTask(
    private val controller: ICCameraController,
) {
    suspend operator fun invoke() = run {
        if (!controller.connection.hasTours) throw TraitNotSupportedException()
        controller.connect()

        (controller.connection as ImageSource).loadTours()
    }
}
