/*
 * Returns the stream URL for one quality. A URL cached in the state slot for that quality is
 * returned without connecting. Otherwise it connects, fetches the URL for the matching stream and
 * stores it in that slot.
 */
package app.camera.coroutine

import com.bravenex.ipcamapi.data.ICStream
import com.bravenex.ipcamapi.data.ICVideoQuality
import com.bravenex.ipcamapi.data.ICVideoSourceURL

internal class LoadVideoSourceWithQualityTask(
    private val quality: ICVideoQuality,
    private val controller: ICCameraController
) {
    suspend operator fun invoke(): ICVideoSourceURL {
        // High maps to the primary stream; any other quality maps to the secondary one.
        val stream = if (quality == ICVideoQuality.High) {
            ICStream.Primary
        } else {
            ICStream.Secondary
        }

        if (quality == ICVideoQuality.High && controller.state.value.highSource != null) {
            return controller.state.value.highSource!!
        }
        if (quality == ICVideoQuality.Low && controller.state.value.lowSource != null) {
            return controller.state.value.lowSource!!
        }

        controller.connect()
        val source = controller.connection.fetchVideoSourceUrl(stream)
        // Only the slot for the requested quality is replaced; the other slot keeps its cached
        // URL.
        controller.state.value = controller.state.value.copy(
            lowSource = if (quality == ICVideoQuality.Low) source else controller.state.value.lowSource,
            highSource = if (quality == ICVideoQuality.High) source else controller.state.value.highSource,
        )
        return source
    }
}
