/*
 * Suspends while the camera flow for the device and username emits, and copies each emitted list
 * into state.
 */
package app.details

import kotlinx.coroutines.flow.collect

internal suspend fun LoggedInViewModel.observeControlList() {
    getCamerasUseCase.getCameras(
        controlWithUser.controlEntity.deviceId,
        controlWithUser.userEntity.username
    ).collect { cameras ->
        setState { copy(cameras = cameras) }
    }
}
