/*
 * Stores a new photo path, or null, for the screen's current user, launching the write in
 * viewModelScope without waiting for it.
 */
package app.control.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ControlSettingsViewModel.setPhotoPath(photoPath: String?) {
    viewModelScope.launch {
        updateUseCase.updatePhotoPath(
            userName = state.value.userEntity.username,
            controlId = state.value.userEntity.deviceId,
            path = photoPath
        )
    }
}
