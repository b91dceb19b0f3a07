/*
 * Sets a tile to its failed state: the spinner goes off, retry is shown and the preview bytes are
 * dropped.
 */
package app.cameras

import com.bravenex.wapploxx.cyvazo.dto.CameraGridItem

internal object MarkCameraFailed : (CameraGridItem) -> CameraGridItem {
    override fun invoke(
        item: CameraGridItem
    ): CameraGridItem = item.copy(
        isLoading = false,
        retry = true,
        imageData = null
    )
}
