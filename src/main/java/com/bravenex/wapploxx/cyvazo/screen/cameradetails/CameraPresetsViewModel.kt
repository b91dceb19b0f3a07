/*
 * Loads one camera's presets and tours once, when the view model is built, and publishes them
 * together in its state. A use case made from the factory for that camera does the loading, and
 * each item becomes a PresetEntity whose last argument is true for tours and false for presets.
 */
package com.bravenex.wapploxx.cyvazo.screen.cameradetails

import androidx.lifecycle.viewModelScope
import app.screen.StateHolder
import camerastream.CameraUseCase
import com.bravenex.ipcamapi.data.ICTour
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.dto.PresetEntity
import kotlinx.coroutines.launch

class CameraPresetsViewModel(
    cameraEntity: CameraEntity,
    cameraUseCaseFactory: CameraUseCase.Factory,
) : StateHolder<CameraPresetsViewModel.State>(State()) {
    interface CameraPresetsViewModelFactory {
        fun create(camera: CameraEntity): CameraPresetsViewModel
    }

    data class State(
        val toursPresets: List<Any?> = emptyList(),
        val isLoading: Boolean = true,
        val filter: Filter = Filter.Tours
    )

    enum class Filter {
        Tours, Presets
    }

    val presetRepository: CameraUseCase = cameraUseCaseFactory.create(cameraEntity)
    var tour: ICTour? = null

    init {
        viewModelScope.launch {
            setState { copy(isLoading = true) }

            // A failed load yields an empty list, so one failing call still keeps the other's
            // items.
            val presets: List<Any?> =
                runCatching { presetRepository.loadPresets() }
                    .getOrElse { emptyList() }
                    .map { PresetEntity(it.identifier, it.title, cameraEntity.id, false) }
            val tours: List<Any?> =
                runCatching { presetRepository.loadTours() }
                    .getOrElse { emptyList() }
                    .map { PresetEntity(it.identifier, it.title, cameraEntity.id, true) }

            // Loading clears before the list is set, so state briefly shows not loading with the
            // previous list.
            setState { copy(isLoading = false) }

            // Presets come first, then tours: two presets and one tour give three items with the
            // tour last.
            setState { copy(toursPresets = presets + tours) }
        }
    }
}
