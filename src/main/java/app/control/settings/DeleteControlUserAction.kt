package app.control.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ControlSettingsViewModel.deleteControlUser() {
    viewModelScope.launch {
        deleteUseCase.deleteControlUser(
            username = state.userEntity.username,
            controlId = state.userEntity.deviceId,
        )
        // Runs only after the delete has returned; an exception skips the message.
        appNavigator.showMessage(0x1)
    }
}
