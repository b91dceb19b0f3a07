/*
 * Turns an inflated log PDF layout into its binding by finding the share button, toolbar and PDF
 * view under the given root, in that order. Each lookup runs only after the one before it
 * succeeded, and missingId is moved forward just before each one.
 */
package com.bravenex.wapploxx.cyvazo.screen.log.export.pdf

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import com.pdfview.PDFView
import com.bravenex.wapploxx.cyvazo.databinding.FragmentLogPdfBinding
import de.bravenex.styles.widget.AbusToolbar

object LogsPdfBindingFactory : (View) -> FragmentLogPdfBinding {
    override fun invoke(rootView: View): FragmentLogPdfBinding {
        // Id of the first view that could not be found
        var missingId = R.id.log_pdf_share
        val logPdfShare = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.log_pdf_share)
        if (logPdfShare != null) {
            missingId = R.id.log_pdf_toolbar
            val logPdfToolbar = ViewBindings.findChildViewById<AbusToolbar>(rootView, R.id.log_pdf_toolbar)
            if (logPdfToolbar != null) {
                missingId = R.id.log_pdf_view
                val logPdfView = ViewBindings.findChildViewById<PDFView>(rootView, R.id.log_pdf_view)
                if (logPdfView != null) {
                    // The root is cast directly, so a root that is not a LinearLayout fails with a
                    // ClassCastException instead of the exception below.
                    return FragmentLogPdfBinding(
                        rootView as LinearLayout,
                        logPdfShare,
                        logPdfToolbar,
                        logPdfView,
                    )
                }
            }
        }

        // Reached when any lookup returns null, and missingId then names that view; for example,
        // if only the share button was found, it is the toolbar's id.
        val res = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $res")
    }
}
