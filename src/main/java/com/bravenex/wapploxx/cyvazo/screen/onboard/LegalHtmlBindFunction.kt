/*
 * Turns the inflated fragment_terms_of_use root into a FragmentTermsOfUseBinding. It looks up the
 * header, then the toolbar, then the web view by id, and the first one not found stops binding
 * with a NullPointerException that carries that id's resource name.
 */
package com.bravenex.wapploxx.cyvazo.screen.onboard

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentTermsOfUseBinding
import de.bravenex.styles.widget.AbusHeader
import de.bravenex.styles.widget.AbusToolbar

// Binds the views of fragment_terms_of_use, failing on the first missing one.
object LegalHtmlBindFunction : (View) -> FragmentTermsOfUseBinding  {
    override fun invoke(p1: View): FragmentTermsOfUseBinding {
        val id1 = R.id.header
        val header = p1.findViewById<AbusHeader?>(id1)
            ?: throw NullPointerException("Missing required view with ID: " + p1.resources.getResourceName(id1))
        val id2 = R.id.termsOfUse_toolbar
        val toolbar = p1.findViewById<AbusToolbar?>(id2)
            ?: throw NullPointerException("Missing required view with ID: " + p1.resources.getResourceName(id2))
        val id3 = R.id.web_view
        val webView = p1.findViewById<WebView?>(id3)
            ?: throw NullPointerException("Missing required view with ID: " + p1.resources.getResourceName(id3))
        // Unlike the other two layouts, this root must be a LinearLayout, or the cast throws
        // ClassCastException. Arguments follow the binding constructor's order.
        return FragmentTermsOfUseBinding(p1 as LinearLayout, header, toolbar, webView)
    }
}
