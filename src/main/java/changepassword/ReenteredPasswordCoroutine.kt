/*
 * Rates an edit of the re-entered password against the stored new password and stores it. The
 * new-password field is left unchanged.
 */
package changepassword

import com.bravenex.wapploxx.cyvazo.screen.settings.control.password.PasswordValidity

internal fun ChangePasswordViewModel.newPasswordReentered(reenteredPassword: String) {
    val oldPassword = currentState.newPassword

    val reenteredPasswordState = when {
        reenteredPassword.isEmpty() -> PasswordValidity.DEFAULT
        passwordValidator.isValid(reenteredPassword) -> {
            // A re-entered text that passes the validator is still INVALID if the new password is
            // not VALID or the texts differ.
            if (oldPassword.passwordState != PasswordValidity.VALID || reenteredPassword != oldPassword.value) {
                PasswordValidity.INVALID
            } else {
                PasswordValidity.VALID
            }
        }
        else -> PasswordValidity.INVALID
    }

    // Only the re-entered field is replaced, so the new password keeps its state.
    updateState { copy(newReenteredPassword = PasswordInfo(reenteredPassword, reenteredPasswordState)) }
}
