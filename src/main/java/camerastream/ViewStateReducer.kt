package camerastream

import cameracontrol.ICController
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerViewModel

/**
 * Replaces only the controller state and keeps every other field of the pager state unchanged.
 */
class ViewStateReducer(private val state: ICController.ControllerState) :
    (CamerasPagerViewModel.CamerasPagerState) -> CamerasPagerViewModel.CamerasPagerState {

    override fun invoke(current: CamerasPagerViewModel.CamerasPagerState): CamerasPagerViewModel.CamerasPagerState {
        return current.copy(
            controllerState = state
        )
    }
}
