/*
 * Wraps the web view screen's LinearLayout root together with its header, its WebView and its
 * toolbar, which bind finds with plain findViewById.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bravenex.wapploxx.cyvazo.R
import de.bravenex.styles.widget.AbusHeader
import de.bravenex.styles.widget.AbusToolbar

/** View binding of layout/fragment_webview.xml, written by hand: the views the web view screen uses. */
class FragmentWebviewBinding(
	private val rootView: LinearLayout,
	val webviewHeader: AbusHeader,
	val webView: WebView,
	val webviewToolbar: AbusToolbar,
) : ViewBinding {
	override fun getRoot(): LinearLayout = rootView

	companion object {
		/**
		 * The root is cast before the lookups. A view that is not found gives null to a non-null
		 * constructor parameter, which Kotlin rejects with a NullPointerException that does not
		 * name the id.
		 */
		@JvmStatic
		fun bind(view: View) = FragmentWebviewBinding(
			view as LinearLayout, view.findViewById(R.id.webview_header), view.findViewById(R.id.web_view),
			view.findViewById(R.id.webview_toolbar)
		)
	}
}
