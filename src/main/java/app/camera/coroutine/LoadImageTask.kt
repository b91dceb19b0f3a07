/*
 * Loads the full data for one image through the connection's OutputControl capability, then writes
 * the result back into the cached image lists in the controller state. Throws
 * TraitNotSupportedException when the connection reports no images.
 */
package app.camera.coroutine

import capability.OutputControl
import com.bravenex.ipcamapi.data.ICImage
import com.bravenex.ipcamapi.exception.TraitNotSupportedException

internal class LoadImageTask(
    private val controller: ICCameraController,
    private val image: ICImage,
    private val index: Int,
) {
    suspend operator fun invoke(): ICImage {
        if (!controller.connection.hasImages) throw TraitNotSupportedException()

        controller.connect()

        val resolvedImage = (controller.connection as OutputControl).loadImageData(image, index)
        // The last cached image list that contains this image gets the resolved version
        controller.state.value.images.entries.lastOrNull { entry ->
            entry.value.any { i -> i.uri == resolvedImage.uri }
        }?.key?.let { key ->
            controller.state.value.images[key]?.map {
                // Entries are matched by uri, so every item in that list with the same uri is
                // swapped for the loaded image and the rest are kept as they were.
                if (it.uri == resolvedImage.uri) resolvedImage else it
            }?.let {
                controller.state.value.images[key] = it
            }
        }
        return resolvedImage
    }
}
