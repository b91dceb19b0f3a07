/*
 * Returns up to maxCount images taken between start and end, using a per-range cache in the
 * controller state. The connection's OutputControl is queried only on a cache miss or when
 * forceReload is set, and the fresh list is stored under the range key.
 */
package app.camera.coroutine

import capability.OutputControl
import com.bravenex.ipcamapi.data.ICImage
import com.bravenex.ipcamapi.exception.TraitNotSupportedException
import java.time.Instant

internal class LoadImagesTask(
    private val controller: ICCameraController,
    private val start: Instant,
    private val end: Instant,
    private val forceReload: Boolean,
    private val maxCount: Int,
) {
    suspend operator fun invoke(): List<ICImage> {
        if (!controller.connection.hasImages) throw TraitNotSupportedException()

        // The range key is the sum of the two Instant hash codes.
        val index = end.hashCode() + start.hashCode()
        // A cached list, even an empty one, is returned as is unless forceReload is set.
        controller.state.value.images[index]?.let {
            if (!forceReload) return it
        }

        controller.connect()

        val result = (controller.connection as OutputControl).loadImages(start, end, maxCount)
        controller.state.value.images[index] = result
        controller.state.value = controller.state.value.copy(
            images = controller.state.value.images
        )
        return result
    }
}
