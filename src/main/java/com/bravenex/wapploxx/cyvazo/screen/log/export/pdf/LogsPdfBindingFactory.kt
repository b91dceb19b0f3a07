package com.bravenex.wapploxx.cyvazo.screen.log.export.pdf

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bravenex.wapploxx.cyvazo.R
import com.pdfview.PDFView
import databinding.LogPdfBinding
import de.bravenex.styles.widget.AbusToolbar
import views.findChildView

/**
 * Binds the views of the log PDF layout. Lookups run in a fixed order, and missingId is moved on
 * before each one, so the exception names the first view that is absent.
 */
object LogsPdfBindingFactory : (View) -> LogPdfBinding {
    override fun invoke(rootView: View): LogPdfBinding {
        // Id of the first view that could not be found
        var missingId = R.id.log_pdf_share
        val logPdfShare = rootView.findChildView(R.id.log_pdf_share) as AppCompatImageView?
        if (logPdfShare != null) {
            missingId = R.id.log_pdf_toolbar
            val logPdfToolbar = rootView.findChildView(R.id.log_pdf_toolbar) as AbusToolbar?
            if (logPdfToolbar != null) {
                missingId = R.id.log_pdf_view
                val logPdfView = rootView.findChildView(R.id.log_pdf_view) as PDFView?
                if (logPdfView != null) {
                    // The root must be a LinearLayout, otherwise the cast throws
                    // ClassCastException instead of the NullPointerException below.
                    return LogPdfBinding(
                        rootView as LinearLayout,
                        logPdfShare,
                        logPdfToolbar,
                        logPdfView,
                    )
                }
            }
        }

        val res = rootView.resources.getResourceName(missingId)
        // A missing view fails here at once rather than producing a binding with null fields.
        throw NullPointerException("Missing required view with ID: $res")
    }
}
