/*
 * Resolves the video source URL for the quality currently held in state. It reads that quality
 * before switching to the controller's dispatcher, where LoadVideoSourceWithQualityTask does the
 * caching and fetching.
 */
package app.camera.coroutine

import com.bravenex.ipcamapi.data.ICVideoSourceURL
import kotlinx.coroutines.withContext

internal class LoadVideoSourceTask(
    private val controller: ICCameraController,
) {
    suspend operator fun invoke(): ICVideoSourceURL {
        val quality = controller.state.value.quality
        return withContext(controller.dispatcher) {
            LoadVideoSourceWithQualityTask(
                quality = quality,
                controller = controller
            ).invoke()
        }
    }
}
