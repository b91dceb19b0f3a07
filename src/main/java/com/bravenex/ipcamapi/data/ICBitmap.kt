package com.bravenex.ipcamapi.data

/**
 * Container for image bytes.
 * @property bitmap The image data.
 * @property originalSize The original size of the image.
 */
data class ICBitmap(
	val bitmap : ByteArray,
	val originalSize : Long
) {
	/**
	 * ByteArray equality compares references, so this compares the bytes by content. hashCode uses
	 * contentHashCode to stay consistent with it.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as ICBitmap

		if (!bitmap.contentEquals(other.bitmap)) return false
		if (originalSize != other.originalSize) return false

		return true
	}

	override fun hashCode(): Int {
		var result = bitmap.contentHashCode()
		result = 31 * result + originalSize.hashCode()
		return result
	}
}
