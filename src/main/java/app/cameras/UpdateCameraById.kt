/*
 * Builds a new state in which only the tile whose camera ID matches the given ID is replaced by
 * the transform's result, while all other tiles stay as they are. The list is read from the view
 * model's current state value, not from the state argument.
 */
package app.cameras

import com.bravenex.wapploxx.cyvazo.dto.CameraGridItem
import com.bravenex.wapploxx.cyvazo.screen.cameras.CamerasViewModel

@JvmInline
internal value class UpdateCameraById(
    private val args: Triple<CamerasViewModel, Int, (CameraGridItem) -> CameraGridItem>
) : (CamerasViewModel.CameraState) -> CamerasViewModel.CameraState {
    override fun invoke(
        state: CamerasViewModel.CameraState
    ): CamerasViewModel.CameraState {

        val updated = mutableListOf<CameraGridItem>().apply {
            val currentCameras = args.first.state.value.cameras
            currentCameras.forEach { item ->
                val newItem = if (item.cameraEntity.id == args.second) args.third(item) else item
                add(newItem)
            }
        }
        return state.copy(cameras = updated)
    }
}
