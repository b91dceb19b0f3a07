package app.support

import java.util.HashMap
import java.util.regex.Pattern

/**
 * Validates passwords.
 *
 * ### Terminology
 * @property combinedPattern Regex pattern that matches a valid password (all criteria fulfilled).
 * @property lowercasePattern Matches passwords that contain at least one lowercase letter.
 * @property uppercasePattern Matches passwords that contain at least one uppercase letter.
 * @property specialCharPattern Matches passwords that contain at least one special character.
 * @property digitPattern Matches passwords that contain at least one digit.
 * @property lengthPattern Matches passwords that are between 6 and 16 characters long.
 * @property whitespacePattern Matches passwords that contain whitespace.
 *
 */
class PasswordValidator(mode: Int) {

	/**
	 * These fields are Any? because, depending on mode, they hold a Regex, an empty HashMap or
	 * nothing.
	 */
	private var combinedPattern: Any? = null
	private var lowercasePattern: Any? = null
	private var uppercasePattern: Any? = null
	private var specialCharPattern: Any? = null
	private var digitPattern: Any? = null
	private var lengthPattern: Any? = null
	private var whitespacePattern: Any? = null

	// Mode 1 leaves every field unset, mode 2 fills them with empty maps, any other mode builds the patterns.
	init {
		if (mode != 1) {
			if (mode != 2) {
				this.lowercasePattern = Regex("(?=.*[a-z])")
				this.uppercasePattern = Regex("(?=.*[A-Z])")
				this.digitPattern = Regex("(?=.*\\d)")
				// Pattern.quote wraps the set in \Q...\E, so brackets, backslash and caret inside
				// the class are matched literally.
				this.specialCharPattern = Regex("(?=.*[" + Pattern.quote("!\"#\$%&\'()*+,-./:;<=>?@[\\]^_`{|}~") + "])")
				// This pattern has no anchors. The whole-string length limit comes from calling
				// matches() on the combined pattern.
				this.lengthPattern = Regex("(.{6,16})")
				this.whitespacePattern = Regex("(\\s+)")

				// All criteria must be fulfilled.
				this.combinedPattern = Regex(
					(lowercasePattern as Regex).pattern+
							(uppercasePattern as Regex).pattern+
							(specialCharPattern as Regex).pattern+
							(digitPattern as Regex).pattern+
							(lengthPattern as Regex).pattern
				)
			} else {
				this.combinedPattern = HashMap<Any, Any>()
				this.lowercasePattern = HashMap<Any, Any>()
				this.uppercasePattern = HashMap<Any, Any>()
				this.digitPattern = HashMap<Any, Any>()
				this.specialCharPattern = HashMap<Any, Any>()
				this.lengthPattern = HashMap<Any, Any>()
				this.whitespacePattern = HashMap<Any, Any>()
			}
		}
	}

	/**
	 * returns true when a password-string contains at least 6 and maximal 16 characters
	 * at least one 0-9 number
	 * at least one special character
	 * at least one lowercase letter
	 * at least one uppercase letter
	 * no whitespaces.
	 *
	 */
	fun isValid(passwordStr: String): Boolean{
		// Requires a mode other than 1 or 2, otherwise these casts throw. Whitespace is checked
		// separately because .{6,16} accepts spaces.
		return (combinedPattern as Regex).matches(passwordStr) && !(whitespacePattern as Regex).containsMatchIn(passwordStr)
	}

}
