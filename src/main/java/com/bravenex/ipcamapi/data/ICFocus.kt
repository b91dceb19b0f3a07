/*
 * Two focus directions, In and Out, held as enum values.
 */
package com.bravenex.ipcamapi.data

enum class ICFocus {
	In,
	Out
}
