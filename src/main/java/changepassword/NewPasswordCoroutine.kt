/*
 * Rates each edit of the new password and re-rates the re-entered field against it, then writes
 * both in one state update so they never disagree.
 */
package changepassword

import com.bravenex.wapploxx.cyvazo.screen.settings.control.password.PasswordValidity

internal fun ChangePasswordViewModel.newPasswordEntered(newPassword: String) {
    val newState = when {
        newPassword.isEmpty() -> PasswordValidity.DEFAULT
        passwordValidator.isValid(newPassword) -> PasswordValidity.VALID
        else -> PasswordValidity.INVALID
    }

    val newReenteredPassword = currentState.newReenteredPassword.value
    val reenteredPasswordState = when {
        newReenteredPassword.isEmpty() -> PasswordValidity.DEFAULT
        // Re-entered is VALID only if it passes the validator, the new password is VALID and both
        // texts are equal. For example "Abc12345!" against "Abc12346!" gives INVALID.
        passwordValidator.isValid(newReenteredPassword) && newState == PasswordValidity.VALID && newPassword == newReenteredPassword -> PasswordValidity.VALID
        else -> PasswordValidity.INVALID
    }

    // The re-entered text is kept as it is; only its state is recomputed.
    updateState {
        copy(
            newPassword = PasswordInfo(newPassword, newState),
            newReenteredPassword = PasswordInfo(currentState.newReenteredPassword.value, reenteredPasswordState)
        )
    }
}
