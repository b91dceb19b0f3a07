/*
 * Shows a web page given through navigation arguments. The header takes the title and accent text,
 * the WebView loads the URL with PageFinishedClient attached, and the toolbar's back action goes
 * to the hosting activity's back handling.
 */
package com.bravenex.wapploxx.cyvazo.screen.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentWebviewBinding
import app.screen.BaseFragment
import com.bravenex.wapploxx.cyvazo.extension.viewBinding

class WebViewFragment : BaseFragment(R.layout.fragment_webview) {
    private val binding by viewBinding(FragmentWebviewBinding::bind)
    private val args: WebViewFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            webviewHeader.setHeadlineTextAnimated(args.title, false)
            webviewHeader.setAccentText(args.accentText)
            webView.settings.javaScriptEnabled = true
            webView.settings.allowFileAccess = true
            webView.webViewClient = PageFinishedClient()
            webView.loadUrl(args.url)
            // The activity is looked up at tap time, so a tap after the fragment has detached does
            // nothing.
            webviewToolbar.setOnBackListener { activity?.onBackPressed() }
        }
    }

    /**
     * Animates the WebView's alpha up to 1 each time a page finishes loading; the view is
     * null-checked because the callback parameter is nullable.
     */
    class PageFinishedClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            view?.animate()
                ?.alpha(1f)
                ?.start()
        }
    }
}
