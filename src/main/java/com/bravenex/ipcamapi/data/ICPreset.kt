/*
 * A preset with a numeric identifier and a title, compared by both fields.
 */
package com.bravenex.ipcamapi.data

open class ICPreset(
	val identifier: Int,
	val title: String
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Needs an exact class match, so a subclass never equals a plain ICPreset with the same
		// fields.
		if (javaClass != other?.javaClass) return false

		other as ICPreset

		if (identifier != other.identifier) return false
		if (title != other.title) return false

		return true
	}

	override fun hashCode(): Int {
		var result = identifier
		result = 31 * result + title.hashCode()
		return result
	}
}
