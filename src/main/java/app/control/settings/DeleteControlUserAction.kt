package app.control.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ControlSettingsViewModel.deleteControlUser() {
    viewModelScope.launch {
        deleteUseCase.deleteControlUser(
            username = state.value.userEntity.username,
            controlId = state.value.userEntity.deviceId,
        )
        // Runs only after the delete has returned; an exception keeps the screen open.
        appNavigator.back(1)
    }
}
