/*
 * Descriptive info with a required title and nullable firmware and manufacturer strings.
 */
package com.bravenex.ipcamapi.data

data class ICExtraInfo(
	val title : String,
	val firmware : String?,
	val manufacturer : String?
)
