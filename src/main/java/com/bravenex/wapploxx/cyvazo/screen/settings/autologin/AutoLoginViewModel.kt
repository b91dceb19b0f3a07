package com.bravenex.wapploxx.cyvazo.screen.settings.autologin

import androidx.lifecycle.viewModelScope
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import app.controls.GetControlsUseCase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialogs.AppNavigator
import app.screen.StateHolder
import cyvazo.settings.CyvazoSettings

class AutoLoginViewModel(
    private val cyvazoSettings: CyvazoSettings,
    private val controlsRepository: GetControlsUseCase,
    private val appNavigator: AppNavigator,
) : StateHolder<AutoLoginViewModel.State>(initValue = State()) {

    data class State(
        val autoLoginCompositeId: String? = null,
        val controlsWithUsers: List<ControlWithUser> = emptyList(),
    )

    init {
        viewModelScope.launch {
            // Settings emit on any change, so distinctUntilChanged lets only a new auto-login id
            // reach the state.
            cyvazoSettings.data.map { it.autoLoginCompositeId }.distinctUntilChanged().collect {
                setState(SelectedSystemIdSetter(it))
            }
        }
        /**
         * This runs in its own coroutine because the collect above never returns and would block
         * this load.
         */
        viewModelScope.launch {
            // Controls are loaded once on the use case's ioDispatcher, so later control changes
            // are not picked up.
            val controls = withContext (controlsRepository.ioDispatcher){
                controlsRepository.Coroutine()
            }
            setState {
                copy (
                    controlsWithUsers = controls
                )
            }
        }
    }
}
