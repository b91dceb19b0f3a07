/*
 * Switches the pager view model to a chosen camera, then follows that camera's controller. run
 * selects the camera, creates a controller with the view model's factory and stores it on the view
 * model. It then passes every emitted state to the view model through ViewStateReducer.
 */
package camerastream

import app.camera.coroutine.ICCameraController
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerViewModel
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog

internal class SetActiveCameraJob(private val viewModel: CamerasPagerViewModel, private val cameraEntity: CameraEntity) {
    private class ActiveCameraCollector(private val viewModel: CamerasPagerViewModel) : FlowCollector<ICCameraController.ControllerState> {
        override suspend fun emit(value: ICCameraController.ControllerState) {
            viewModel.updateState(ViewStateReducer(value))
        }
    }

    suspend fun run() {
        // controllerState is cleared first so that no state from the previous camera stays visible
        // while the new controller starts.
        viewModel.updateState {
            copy(
                controllerState = null,
                selectedCamera = cameraEntity
            )
        }
        val controller = viewModel.controllerFactory.create(cameraEntity)
        viewModel.cameraController = controller

        try {
            // Suspends for as long as the states flow runs. Any Throwable goes to AppLog (Timber) and
            // is not rethrown.
            controller.getState().collect(ActiveCameraCollector(viewModel))
        } catch (e: Throwable) {
            AppLog.logger.d(e)
        }
    }
}
