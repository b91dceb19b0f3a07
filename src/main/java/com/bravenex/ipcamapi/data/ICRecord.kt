/*
 * A recording with a URI, start and end instants, an event kind and an optional title.
 */
package com.bravenex.ipcamapi.data

import java.time.Instant

data class ICRecord(
	val title: String? = null,
	val uri : String,
	val startTime : Instant,
	val endTime : Instant,
	val event : ICEvent
)
