/*
 * Turns the stored password on or off for the screen's current user, launching the write in
 * viewModelScope.
 */
package app.control.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ControlSettingsViewModel.setRememberPassword(
    remember: Boolean,
    password: String?
) {
    viewModelScope.launch {
        // When remember is false, the given password is ignored and null is stored, which clears
        // any saved one.
        if (remember) updateUseCase.setRememberPassword(
            userName = state.value.userEntity.username,
            controlId = state.value.userEntity.deviceId,
            password = password
        )
        else updateUseCase.setRememberPassword(
            userName = state.value.userEntity.username,
            controlId = state.value.userEntity.deviceId,
            password = null
        )
    }
}
