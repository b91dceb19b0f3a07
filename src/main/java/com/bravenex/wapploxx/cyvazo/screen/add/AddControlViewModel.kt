package com.bravenex.wapploxx.cyvazo.screen.add

import androidx.lifecycle.viewModelScope
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import app.fragment.base.AddControlUseCase
import app.fragment.base.ControlRepository
import app.screen.StateHolder
import com.garlenor.cyvazo.dto.LocalScanResult
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AddControlViewModel(
    private val appNavigator: AppNavigator,
    private val scannerService: AddControlUseCase,
    private val dialogManager: DialogManager,
    private val scanRepository: ControlRepository
) :
    StateHolder<AddControlViewModel.State>(AddControlViewModel.State()) {
    data class State(
        val discoveredControls: List<LocalScanResult> = emptyList()
    )

    init {
        /**
         * Discovery starts once per view model and is cancelled with viewModelScope when the view
         * model is cleared.
         */
        viewModelScope.launch {
            discoverControls()
        }
    }

    private suspend fun discoverControls() {
        // Collection suspends until the discovery flow completes, and each result is appended to
        // state as it arrives.
        scanRepository.dataSource.performLocalDiscovery()
            .onStart {

            }
            .onCompletion {

            }
            .buffer()
            .flowOn(scanRepository.dataSource.scope)
            .flowOn(scanRepository.dispatcher)
            .collect(DiscoveredControlCollector(this))
    }
}
