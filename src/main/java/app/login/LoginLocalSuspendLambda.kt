/*
 * Logs a user in against a device found by a local scan, records the user and the control, and
 * opens the controls screen. It first refuses a username already stored for that device, then
 * raises the loading flag, calls the repository login and branches on the result; each result
 * branch clears the loading flag once it is done.
 */
package app.login

import app.nav.NavDirections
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
        currentState.username,
        scanResult.deviceId,
    )
    if (usernameExists) {
        dialogManager.showInfoDialogResource(
            R.string.error_user_already_added,
        )
        return
    }

    setState(currentState.copy(loading = true))

    val remoteLoginResult = repository.login(
        localScan = scanResult,
        username = currentState.username,
        password = currentState.password,
    )
    when (remoteLoginResult) {
        is ApiResult.Success -> {
            val remoteInfo = repository.retrieveRemoteInfo()
            // The logout comes after retrieveRemoteInfo, so that call still runs while the remote
            // login session is open.
            loginUseCase.logout()
            // Missing remote info only warns the user; the flow waits on this dialog and then
            // carries on with the local setup.
            if (remoteInfo == null) {
                dialogManager.awaitInfoDialog(
                    DialogMessage.String("Remote connection will not be possible - to use this feature, please ask an admin to send you the control details."),
                )
            }

            val userEntity = ControlUserEntity(
                username = currentState.username,
                password = if (rememberUser) currentState.password else null,
                deviceId = scanResult.deviceId,
                photoPath = null,
                admin = false,
            )
            val deviceType = remoteLoginResult.value.connectionFingerprint
            val control = connectionChecker.addFromScanResult(
                remoteInfo,
                scanResult,
                deviceType,
            )
            sessionStore.insert(userEntity)
            appNavigator.navigate(
                NavDirections.actionGlobalControlsFragment(
                    ControlWithUser(
                        control,
                        userEntity.copy(
                            password = currentState.password,
                        )
                    )
                )
            )

            setState(currentState.copy(loading = false))

        }

        is ApiResult.ApiFailure -> {
            setState(currentState.copy(loading = false))
            handleError(remoteLoginResult.exception)
        }

        is ApiResult.Error -> {
            setState(currentState.copy(loading = false))
            handleError(remoteLoginResult.exception)
        }
    }
}
