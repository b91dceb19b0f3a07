/*
 * Holds an image's instant, its URI and optional raw bytes.
 */
package com.bravenex.ipcamapi.data

import java.time.Instant

data class ICImage(
	val time: Instant,
	val uri: String,
	val bitmap: ByteArray?
) {
	/**
	 * Compares only time and uri, so images whose bytes differ or are null still count as equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as ICImage

		if (time != other.time) return false
		if (uri != other.uri) return false

		return true
	}

	override fun hashCode(): Int {
		var result = time.hashCode()
		result = 31 * result + uri.hashCode()
		return result
	}
}
