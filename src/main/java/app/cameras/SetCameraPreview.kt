/*
 * Stores a newly loaded snapshot on a tile and clears both its loading and retry flags.
 */
package app.cameras

import com.bravenex.wapploxx.cyvazo.dto.CameraGridItem

internal class SetCameraPreview(
    private val preview: ByteArray
) : (CameraGridItem) -> CameraGridItem {
    override fun invoke(
        item: CameraGridItem
    ): CameraGridItem = item.copy(
        isLoading = false,
        imageData = preview,
        retry = false
    )
}
