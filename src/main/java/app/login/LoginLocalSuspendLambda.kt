package app.login

import app.nav.NavGraphDirections
import app.result.ApiResult
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bravenex.wapploxx.cyvazo.screen.login.LoginViewModel
import com.garlenor.cyvazo.dto.LocalScanResult
import de.bravenex.styles.dialog.DialogMessage

/**
 * Handle local login
 */
internal suspend fun LoginViewModel.loginWithScan(
    scanResult: LocalScanResult,
    rememberUser: Boolean,
) {
    val usernameExists = sessionStore.checkIfExists(
        username = state.username,
        wappalId = scanResult.deviceId,
    )
    if (usernameExists) {
        dialogManager.showInfoDialogResource(
            message = R.string.error_user_already_added,
        )
        return
    }

    // Loading stays on through the info dialog and navigation. Each branch clears it itself.
    state = state.copy(loading = true)

    val remoteLoginResult = repository.loginWithScanResult(
        scanResult = scanResult,
        username = state.username,
        password = state.password,
    )
    when (remoteLoginResult) {
        is ApiResult.Success -> {
            // Remote info is read while the login session is still open, and logout() follows.
            val remoteInfo = repository.retrieveRemoteInfo()
            loginUseCase.logout()
            // awaitInfoDialog suspends until the dialog is dismissed. A null remoteInfo still lets
            // the local login go on, only without remote access.
            if (remoteInfo == null) {
                dialogManager.awaitInfoDialog(
                    message = DialogMessage.String("Remote connection will not be possible - to use this feature, please ask an admin to send you the control details."),
                )
            }

            // The password is persisted only when rememberUser is set, and userId stays null for a
            // scan login.
            val userEntity = ControlUserEntity(
                username = state.username,
                password = if (rememberUser) state.password else null,
                deviceId = scanResult.deviceId,
                userId = null,
                hasAlarmSystem = false,
            )
            // The connection fingerprint is passed on as the device type.
            val deviceType = remoteLoginResult.value.connectionFingerprint
            val control = connectionChecker.insertControlFromScanResult(
                remoteInfo,
                scanResult,
                deviceType,
            )
            // The user row is saved only after its control has been inserted.
            sessionStore.insert(userEntity)
            appNavigator.navigate(
                NavGraphDirections.actionGlobalControlsFragment(
                    ControlWithUser(
                        control,
                        userEntity.copy(
                            password = state.password,
                        )
                    )
                )
            )

            state = state.copy(loading = false)

        }

        is ApiResult.ApiFailure -> {
            state = state.copy(loading = false)
            handleError(remoteLoginResult.exception)
        }

        is ApiResult.Error -> {
            state = state.copy(loading = false)
            handleError(remoteLoginResult.exception)
        }
    }
}
