/*
 * Keeps the auto-login screen's state: the selected composite id, mirrored from settings, and a
 * list of controls with users. Two coroutines started at construction fill these two State fields
 * independently, so either may arrive first. Selection changes are handed to a separate function
 * that receives this view model.
 */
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
    val cyvazoSettings: CyvazoSettings,
    private val controlsRepository: GetControlsUseCase,
    val appNavigator: AppNavigator,
) : StateHolder<AutoLoginViewModel.State>(State()) {

    data class State(
        val autoLoginCompositeId: String? = null,
        val controlsWithUsers: List<ControlWithUser> = emptyList(),
    )

    init {
        viewModelScope.launch {
            // distinctUntilChanged skips repeated ids, so settings updates that leave this id
            // unchanged do not set state again.
            cyvazoSettings.getData().map { it.autoLoginCompositeId }.distinctUntilChanged().collect {
                setState(SelectedSystemIdSetter(it))
            }
        }
        viewModelScope.launch {
            // The controls are loaded once, on the use case's IO dispatcher, and are not refreshed
            // afterwards.
            val controls = withContext (controlsRepository.ioDispatcher){
                controlsRepository.getControlsSortedByHistory()
            }
            setState {
                copy (
                    controlsWithUsers = controls
                )
            }
        }
    }

    fun setAutoLoginForCentral(central: String?) {
        // central may be null and is passed on unchanged.
        viewModelScope.launch { autologin.list.setAutoLoginForCentral(this@AutoLoginViewModel, central) }
    }
}
