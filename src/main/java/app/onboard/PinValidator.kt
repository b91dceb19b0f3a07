/*
 * Accepts a PIN of at least six characters, each one a digit, ASCII letter, ö, ä, ü, ß, Ö, Ä, Ü or
 * ASCII punctuation.
 */
package app.onboard

import java.util.regex.Pattern

object PinValidator {

    private val PIN_PATTERN = Pattern.compile(
        "^[0-9a-zA-ZöäüßÖÄÜ!\"#$%&'()*+,\\-./:;<=>?@\\[\\\\\\]^_`{|}~]+$"
    )

    fun isValidPin(text: String): Boolean {
        return PIN_PATTERN.matcher(text).matches() &&
            text.length >= 6
    }
}
