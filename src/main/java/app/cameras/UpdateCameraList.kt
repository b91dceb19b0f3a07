/*
 * Replaces the tile list with one tile per entity in the new camera list, in that list's order.
 * Cameras missing from the new list are dropped. Cameras already shown keep their loading, retry
 * and preview values and take the new entity.
 */
package app.cameras

import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.dto.CameraGridItem
import com.bravenex.wapploxx.cyvazo.screen.cameras.CamerasViewModel

@JvmInline
internal value class UpdateCameraList(
    private val args: Pair<CamerasViewModel, List<CameraEntity>>
) : (CamerasViewModel.CameraState) -> CamerasViewModel.CameraState {
    override fun invoke(
        state: CamerasViewModel.CameraState
    ): CamerasViewModel.CameraState {

        val updated: List<CameraGridItem> = buildList(capacity = args.second.size) {
            val currentCameras = args.first.state.value.cameras
            args.second.forEach { entity ->
                val existing = currentCameras.find {
                    it.cameraEntity.id == entity.id
                }
                // For example, with current tiles for IDs 1 and 2 and a new list of 2 and 3, tile
                // 2 keeps its preview with the updated entity, tile 3 starts loading with no
                // image, and tile 1 is removed.
                val newItem = if (existing != null) {
                    existing.copy(cameraEntity = entity)
                } else {
                    CameraGridItem(
                        cameraEntity = entity,
                        isLoading = true,
                        retry = false,
                        imageData = null
                    )
                }
                add(newItem)
            }
        }
        return state.copy(cameras = updated)
    }
}
