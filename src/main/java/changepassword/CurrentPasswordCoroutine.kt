/*
 * Stores the typed current password and resets its validity to DEFAULT until confirmPassword
 * re-checks it.
 */
package changepassword

import com.bravenex.wapploxx.cyvazo.screen.settings.control.password.PasswordValidity

internal fun ChangePasswordViewModel.currentPasswordEntered(password: String) {
    updateState { copy(currentPassword = PasswordInfo(password, PasswordValidity.DEFAULT)) }
}
