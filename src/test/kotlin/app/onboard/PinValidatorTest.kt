/*
 * Checks PinValidator.isValidPin on both sides. Six digits, and an eight-character mix with an
 * umlaut and ASCII punctuation, pass. Five characters, an empty string, a space or a typographic
 * quote fail.
 */
package app.onboard

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinValidatorTest {

    @Test
    fun sixAllowedCharactersPass() {
        assertTrue(PinValidator.isValidPin("123456"))
        assertTrue(PinValidator.isValidPin("äbc!\"'#x"))
    }

    @Test
    fun shortOrForeignCharactersFail() {
        assertFalse(PinValidator.isValidPin("12345"))
        assertFalse(PinValidator.isValidPin(""))
        assertFalse(PinValidator.isValidPin("123 456"))
        assertFalse(PinValidator.isValidPin("12345”"))
    }
}
