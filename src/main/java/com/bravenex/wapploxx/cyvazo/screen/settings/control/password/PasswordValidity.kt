/*
 * Password field states, of which the fragment shows only INVALID as an error.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.control.password

enum class PasswordValidity {
    DEFAULT,
    VALID,
    INVALID,
}
