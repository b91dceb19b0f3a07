/*
 * Puts a tile back into loading with retry hidden, and keeps any preview bytes it already has.
 */
package app.cameras

import com.bravenex.wapploxx.cyvazo.dto.CameraGridItem

internal object MarkCameraLoading : (CameraGridItem) -> CameraGridItem {
    override fun invoke(
        item: CameraGridItem
    ): CameraGridItem = item.copy(
        isLoading = true,
        retry = false,
    )
}
