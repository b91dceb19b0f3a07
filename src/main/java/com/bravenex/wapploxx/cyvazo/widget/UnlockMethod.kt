/*
 * Lists three ways of unlocking; the constants carry no data.
 */
package com.bravenex.wapploxx.cyvazo.widget

enum class UnlockMethod {
	Lock,
	Hotkey,
	Proxtagreader
}
