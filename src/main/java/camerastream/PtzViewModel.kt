/*
 * Holds the PTZ state for one camera and passes commands to a controller built from the same
 * camera entity. The init block collects the controller's state and copies each new cameraModel
 * into State. move and zoom each launch a coroutine in viewModelScope and ignore the result, so a
 * failing command is silent.
 */
package camerastream

import androidx.lifecycle.viewModelScope
import app.screen.StateHolder
import com.bravenex.ipcamapi.data.CameraModel
import com.bravenex.ipcamapi.data.ICMovement
import com.bravenex.ipcamapi.data.ICZoom
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class PtzViewModel @AssistedInject constructor(@Assisted cameraEntity: CameraEntity, ptzControllerFactory: CameraUseCase.Factory) : StateHolder<PtzViewModel.State>(State(cameraEntity)) {
    private val ptzController = ptzControllerFactory.create(cameraEntity)

    init {
        viewModelScope.launch {
            // Any exception ends this collection for good; nothing restarts it.
            runCatching {
                // Equality is checked on cameraModel only, so emissions that change other fields
                // of the status do not update State.
                ptzController.getState().distinctUntilChanged { old, new ->  old.cameraModel == new.cameraModel }.collect { status ->
                    updateState { copy(cameraModel = status.cameraModel) }
                }
            }
        }
    }

    fun move(icMovement: ICMovement) {
        viewModelScope.launch { runCatching { ptzController.move(icMovement) } }
    }

    fun zoom(icZoom: ICZoom) {
        viewModelScope.launch { runCatching { ptzController.zoom(icZoom) } }
    }

    @AssistedFactory
    interface Factory {
        fun create(cameraEntity: CameraEntity): PtzViewModel
    }

    data class State(
        val cameraEntity: CameraEntity,
        val cameraModel: CameraModel? = null
    )
}
