package camerastream

import app.camera.coroutine.ICCameraController

class CameraEntityStateUpdate(
    private val source: ICCameraController.ControllerState
) : ((PtzViewModel.State) -> PtzViewModel.State) {
    override fun invoke(state: PtzViewModel.State): PtzViewModel.State {
        // Replaces only cameraModel with the controller's camera model; other fields stay.
        return state.copy(
            cameraModel = source.cameraModel
        )
    }
}
