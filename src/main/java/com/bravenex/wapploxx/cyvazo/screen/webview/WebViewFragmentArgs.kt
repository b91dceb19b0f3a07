package com.bravenex.wapploxx.cyvazo.screen.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The web view screen's arguments, as NavDirections.ActionGlobalWebViewFragment puts them: the
 * page's title under "headline", its accent text under "accent", and its address under "link".
 */
data class WebViewFragmentArgs(val title: String, val accentText: String, val url: String) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle) = WebViewFragmentArgs(
			requireNotNull(bundle.getString("headline")) { "Required argument \"headline\" is missing" },
			requireNotNull(bundle.getString("accent")) { "Required argument \"accent\" is missing" },
			requireNotNull(bundle.getString("link")) { "Required argument \"link\" is missing" },
		)
	}
}
