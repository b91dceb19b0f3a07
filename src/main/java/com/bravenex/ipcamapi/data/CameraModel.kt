/*
 * Describes a serializable camera model made of a model name, a handler name and a list of trait
 * strings. Each Boolean property is recomputed on every read by searching that list for one exact
 * string.
 */
package com.bravenex.ipcamapi.data

import kotlinx.serialization.Serializable

@Serializable
data class CameraModel(
	val model: String,
	val handler: String,
	val traits: List<String>,
) {
	/**
	 * Matching is exact and case-sensitive, so a trait written "Movement" leaves this false.
	 */
	val movement: Boolean
		get() = traits.contains("movement")
	val records: Boolean
		get() = traits.contains("records")
	val images: Boolean
		get() = traits.contains("images")
	val presets: Boolean
		get() = traits.contains("presets")
	val tours: Boolean
		get() = traits.contains("tours")
	val output: Boolean
		get() = traits.contains("output")
	val extraInfo: Boolean
		get() = traits.contains("extrainfo")
	val audio: Boolean
		get() = traits.contains("audio")
	val zooming: Boolean
		get() = traits.contains("zooming")
	val focus: Boolean
		get() = traits.contains("focus")
	val testMonitor: Boolean
		get() = traits.contains("tm")
	val networkInfo: Boolean
		get() = traits.contains("networkinfo")
	val nightVision: Boolean
		get() = traits.contains("nvision")
	val connectivity: Boolean
		get() = traits.contains("connectivity")
}
