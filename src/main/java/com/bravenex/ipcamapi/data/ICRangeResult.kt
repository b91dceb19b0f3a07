/*
 * Pairs a from date and a to date with a list of any record type.
 */
package com.bravenex.ipcamapi.data

import java.util.Date

data class ICRangeResult<T>(
	val fromDate : Date,
	val toDate : Date,
	val records : List<T>
)
