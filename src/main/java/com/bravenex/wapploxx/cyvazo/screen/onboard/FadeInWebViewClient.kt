package com.bravenex.wapploxx.cyvazo.screen.onboard

import android.webkit.WebView
import android.webkit.WebViewClient

// Fades the web view in once the page has finished loading.
class FadeInWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Only animates alpha up to 1, so the view must start transparent to visibly fade; a null
        // view does nothing.
        view?.animate()?.alpha(1f)?.start() ?: return
    }
}
