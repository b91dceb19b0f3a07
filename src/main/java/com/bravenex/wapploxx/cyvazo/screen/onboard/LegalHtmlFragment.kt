/*
 * Shows a titled web page. The title and link arrive as navigation arguments, for example from
 * GdprNoteFragment's link spans, and the toolbar's end icon leaves the screen.
 */
package com.bravenex.wapploxx.cyvazo.screen.onboard

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.onboard.LegalHtmlFragmentArgs
import app.onboard.LegalHtmlFragmentBase
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.extension.viewBinding

class LegalHtmlFragment : LegalHtmlFragmentBase(R.layout.fragment_terms_of_use) {
    private val binding by viewBinding(LegalHtmlBindFunction)
    private val args: LegalHtmlFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.setHeadlineTextAnimated(args.title, false)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowFileAccess = true
        // FadeInWebViewClient raises alpha to 1 once the page finishes loading, so the fade is
        // visible only if the web view starts below full opacity.
        binding.webView.webViewClient = FadeInWebViewClient()
        binding.webView.loadUrl(args.link)
        // This goes through the activity's back handling, the same path the system back key takes.
        binding.termsOfUseToolbar.onEndIconListener = {
            activity?.onBackPressed()
        }
    }
}
