package changepassword

import com.bravenex.wapploxx.cyvazo.screen.settings.control.password.PasswordValidity

internal fun ChangePasswordViewModel.newPasswordReentered(reenteredPassword: String) {
    val oldPassword = getState().newPassword

    val reenteredPasswordState = when {
        reenteredPassword.isEmpty() -> PasswordValidity.DEFAULT
        this.resourceProvider.isValidPassword(reenteredPassword) -> {
            // A valid format alone is not enough: the new password must itself be VALID and equal
            // to this entry.
            if (oldPassword.passwordState != PasswordValidity.VALID || reenteredPassword != oldPassword.value) {
                PasswordValidity.INVALID
            } else {
                PasswordValidity.VALID
            }
        }
        else -> PasswordValidity.INVALID
    }

    updateState { it.copy(newReenteredPassword = PasswordInfo(reenteredPassword, reenteredPasswordState)) }
}
