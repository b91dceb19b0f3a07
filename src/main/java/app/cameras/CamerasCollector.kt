/*
 * Takes each camera list emitted by the flow and merges it into the view model state through
 * UpdateCameraList. It then calls startPreview whenever viewModel.noCameras is true after that
 * update.
 */
package app.cameras

import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.screen.cameras.CamerasViewModel
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
internal value class CamerasCollector(
    private val viewModel: CamerasViewModel
) : FlowCollector<List<CameraEntity>> {
    override suspend fun emit(
        value: List<CameraEntity>
    ) {
        viewModel.setState(
            UpdateCameraList(
                args = Pair(viewModel, value)
            )
        )
        if (viewModel.noCameras) viewModel.startPreview()
    }
}
