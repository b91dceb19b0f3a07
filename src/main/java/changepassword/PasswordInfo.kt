/*
 * Pairs a password field's text with its validity, starting empty and DEFAULT.
 */
package changepassword

import com.bravenex.wapploxx.cyvazo.screen.settings.control.password.PasswordValidity

data class PasswordInfo(
    val value: String = "",
    val passwordState: PasswordValidity = PasswordValidity.DEFAULT
)
