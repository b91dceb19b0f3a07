/*
 * Keeps the camera grid's live previews up to date. The state holds the CameraGridItem list, and
 * startPreview repeatedly opens an HTTP tunnel for each camera and launches a preview update
 * through it. The camera fetch and each preview update run as their own coroutines in
 * viewModelScope. startPreview needs cameras already in state; with an empty list it only sets
 * noCameras.
 */
package com.bravenex.wapploxx.cyvazo.screen.cameras

import app.cameras.GetCamerasUseCase
import app.cameras.getCamerasCoroutine
import app.cameras.updatePreviewCoroutine
import app.dialogs.AppNavigator
import app.screen.StateHolder
import camera.tunnel.CameraTunnelsManager
import camerastream.CameraUseCase
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.dto.CameraGridItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class CamerasViewModel(
    val getCamerasUseCase: GetCamerasUseCase,
    val cameraDetailsFactory: CameraUseCase.Factory,
    val appNavigator: AppNavigator,
    val cameraTunnelsManager: CameraTunnelsManager
) :
    StateHolder<CamerasViewModel.CameraState>(CameraState()) {

    /**
     * Set by startPreview: true when it found no cameras to preview, false once polling starts.
     */
    var noCameras = false
    data class CameraState(
        val cameras: List<CameraGridItem> = emptyList(),
    )
    fun startPreview() {
        if(getState.cameras.isEmpty()) {
            noCameras = true
            return
        }
        noCameras = false
        viewModelScope.launch {
            // Items without image data show as loading, and retry is cleared, so every camera is
            // handled in the first round.
            setState {
                copy(cameras = getState.cameras.map { cameraGridItem ->
                    cameraGridItem.copy(
                        isLoading = cameraGridItem.imageData == null,
                        retry = false)
                })
            }
            while (isActive) {
                getState.cameras.forEach {
                    // Cameras whose retry flag is set are skipped for this round.
                    if (!it.retry) {
                        // A null port skips this camera for this round; the other cameras
                        // still get their preview.
                        val port = cameraTunnelsManager.openHttpTunnelFor(
                            controlId = it.cameraEntity.id
                        ) ?: return@forEach
                        // Reach the camera through the local end of its tunnel
                        openCamera(
                            cameraEntity = it.cameraEntity.copy(
                                internalAddress = "127.0.0.1",
                                internalHttpPort = port
                            )
                        )
                    }
                }
                // Each round waits 9,000 ms before the tunnels are opened and previews refreshed
                // again.
                delay(9_000)
            }
            // Close the HTTP tunnels of all cameras once the scope is no longer active
            getState.cameras
                .map { it.cameraEntity }
                .forEach { cameraTunnelsManager.dravarenEdgeClient.closeTunnel("cam${it.id}_http") }
        }
    }

    fun getCameras(deviceId: String, controlUser: String) {
        viewModelScope.launch { getCamerasCoroutine(deviceId to controlUser) }
    }

    /**
     * Launching rather than suspending lets one slow camera not hold up the rest of the round.
     */
    internal fun openCamera(cameraEntity: CameraEntity) {
        viewModelScope
            .launch { updatePreviewCoroutine(cameraEntity) }
    }

}
