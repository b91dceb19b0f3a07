/*
 * Checks the current password and, if the whole form is ready, starts the password change. Any
 * non-empty current password is marked VALID. Only when all three fields are VALID does it log in
 * with that password to check it. A matching fingerprint passes the returned user id to
 * changePassword. A mismatch logs out instead, and error or failure results go to handleResult.
 */
package changepassword

import app.result.ApiResult
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.Session
import com.bravenex.wapploxx.cyvazo.screen.settings.control.password.PasswordValidity

internal suspend fun ChangePasswordViewModel.confirmPassword() {
    // A non-empty current password counts as VALID with no format check, because the login call
    // below is what tests it.
    val state = if (currentState.currentPassword.value.isEmpty()) {
        PasswordValidity.DEFAULT
    } else {
        PasswordValidity.VALID
    }
    updateState { copy(currentPassword = PasswordInfo(currentState.currentPassword.value, state)) }

    // Check already if all passwords are in the desired format
    if (currentState.currentPassword.passwordState == PasswordValidity.VALID
        && currentState.newPassword.passwordState == PasswordValidity.VALID
        && currentState.newReenteredPassword.passwordState == PasswordValidity.VALID
    ) {
        // The progress dialog stays up for the suspending login call and is dismissed here only on
        // the success branch.
        dialogManager.showProgressDialog(R.string.common_wait)
        val username = currentState.controlEntity.userEntity.username
        val control = currentState.controlEntity.controlEntity
        val password = currentState.currentPassword.value
        when (val session = analytics.login(control, username, password)) {
            is ApiResult.Success<Session> -> {
                dialogManager.dismissProgressDialog()

                val loginResult = session.data
                if (loginResult.hasMatchingFingerprints) {
                    changePassword(loginResult.userId)
                } else {
                    // With a fingerprint mismatch the session is dropped before the info dialog
                    // shows, so changePassword is never reached.
                    resultHandler.logout()
                    dialogManager.showInfoDialogResource(R.string.error_invalid_fingerprint)
                }
            }
            is ApiResult.Error -> handleResult(session)
            is ApiResult.ApiFailure -> handleResult(session)
        }
    }
}
