/*
 * Event kinds for an ICRecord: Unknown, Schedule or Other.
 */
package com.bravenex.ipcamapi.data

enum class ICEvent {
	Unknown,
	Schedule,
	Other
}
