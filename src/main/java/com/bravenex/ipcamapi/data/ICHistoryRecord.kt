/*
 * Pairs a date with flags for whether images or videos exist.
 */
package com.bravenex.ipcamapi.data

import java.util.Date

data class ICHistoryRecord(
	val date : Date,
	val hasImages : Boolean,
	val hasVideos : Boolean
)
