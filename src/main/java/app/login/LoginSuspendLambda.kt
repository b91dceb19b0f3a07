/*
 * Logs a user in with connection details decoded from a QR code, stores the control and user, and
 * opens the controls screen. A username already stored for the device stops it early; loading is
 * shown only around the repository call, and a result whose fingerprints do not match is logged
 * out and reported instead of stored.
 */
package app.login

import app.nav.NavDirections
import app.result.ApiResult
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.qr.QRDecoderUseCase
import com.bravenex.wapploxx.cyvazo.screen.login.LoginViewModel

/**
 * Handle a regular login
 * @param rememberUser - If the user wants to be remembered
 */
internal suspend fun LoginViewModel.loginWithDetails(
    details: QRDecoderUseCase.DeviceConnectionDetails,
    rememberUser: Boolean,
) {
    val usernameExists = sessionStore.checkIfExists(
        currentState.username,
        details.deviceId,
    )
    if (usernameExists) {
        dialogManager.showInfoDialogResource(
            R.string.error_user_already_added,
        )
        return
    }
    setState(currentState.copy(loading = true))
    val serverInfoResult = repository.login(
        connectionDetail = details,
        username = currentState.username,
        password = currentState.password,
    )
    setState(currentState.copy(loading = false))
    when (serverInfoResult) {
        is ApiResult.Success -> {
            if (!serverInfoResult.value.hasMatchingFingerprints) {
                loginUseCase.logout()
                dialogManager.showInfoDialogResource(
                    R.string.error_invalid_fingerprint,
                )
                return
            }
            // The password is passed on only when the user asked to be remembered, so otherwise it
            // is saved as null.
            val passwordNeededForRemoteAccess = if (rememberUser) {
                currentState.password
            } else {
                null
            }
            val controlUser = connectionChecker.insertControlWithUser(
                details,
                currentState.username,
                passwordNeededForRemoteAccess,
            )
            loginUseCase.logout()
            appNavigator.navigate(
                NavDirections.actionGlobalControlsFragment(
                    controlUser.copy(
                        userEntity = controlUser.userEntity.copy(
                            password = currentState.password
                        )
                    )
                )
            )
        }

        is ApiResult.ApiFailure -> handleError(serverInfoResult.exception)
        is ApiResult.Error -> handleError(serverInfoResult.exception)
    }
}
