/*
 * Reducer that copies the pager state with a new controller state and keeps every other field.
 */
package camerastream

import app.camera.coroutine.ICCameraController
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerViewModel

/**
 * Implementing the function type lets an instance be passed wherever a `(State) -> State` is
 * expected.
 */
class ViewStateReducer(private val state: ICCameraController.ControllerState) :
    (CamerasPagerViewModel.State) -> CamerasPagerViewModel.State {

    override fun invoke(current: CamerasPagerViewModel.State): CamerasPagerViewModel.State {
        return current.copy(
            controllerState = state
        )
    }
}
