package com.bravenex.wapploxx.cyvazo.screen.cameras

import app.cameras.GetCamerasUseCase
import app.cameras.UpdatePreviewCoroutine
import app.dialogs.AppNavigator
import app.screen.StateHolder
import camera.tunnel.CameraTunnelsManager
import camerastream.CameraUseCase
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.dto.CameraGridItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import lifecycle.getViewModelScope

class CamerasViewModel(
    val getCamerasUseCase: GetCamerasUseCase,
    val cameraDetailsFactory: CameraUseCase.Factory?,
    val appNavigator: AppNavigator,
    val cameraTunnelsManager: CameraTunnelsManager
) :
    StateHolder<CamerasViewModel.State>(State()) {

    var noCameras = false
    data class State(
        val cameras: List<CameraGridItem> = emptyList(),
    )
    fun startPreview() {
        /**
         * With no cameras, only the flag is set and no polling starts.
         */
        if(getState().cameras.isEmpty()) {
            noCameras = true
            return
        }
        noCameras = false
        getViewModelScope(this).launch {
            setState {
                // Cameras with an image keep showing it while the rest show loading; clearing
                // retry makes every camera poll on the first round.
                copy(cameras = getState().cameras.map { cameraGridItem ->
                    cameraGridItem.copy(
                        isLoading = cameraGridItem.imageData == null,
                        retry = false)
                })
            }
            while (isActive) {
                getState().cameras.forEach {
                    if (!it.retry) {
                        // A null port ends the whole preview coroutine: later cameras get no
                        // preview and the tunnel-closing step below is skipped.
                        val port = cameraTunnelsManager.openHttpTunnelFor(
                            cameraEntityId = it.cameraEntity.id
                        ) ?: return@launch
                        // Reach the camera through the local end of its tunnel
                        openCamera(
                            cameraEntity = it.cameraEntity.copy(
                                internalAddress = "127.0.0.1",
                                externalRtspPort = port
                            )
                        )
                    }
                }
                // Each round launches a fresh preview coroutine per camera without waiting for it,
                // so a slow one can overlap the next round.
                delay(9_000)
            }
            // Close the HTTP tunnels of all cameras once the scope is no longer active
            getState().cameras
                .map { it.cameraEntity }
                .forEach { cameraTunnelsManager.tunnelManager.closeTunnel("cam${it.id}_http") }
        }
    }

    private fun openCamera(cameraEntity: CameraEntity) {
        getViewModelScope(this)
            .launch (block = UpdatePreviewCoroutine(this, cameraEntity, null))
    }

}
