package com.bravenex.wapploxx.cyvazo.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.pdfview.PDFView
import de.bravenex.styles.widget.AbusToolbar

/** The views of layout fragment_log_pdf (the PDF preview); LogsPdfBindingFactory looks them up. */
class FragmentLogPdfBinding(
    private val rootView: LinearLayout,
    @JvmField val logPdfShare: AppCompatImageView,
    @JvmField val logPdfToolbar: AbusToolbar,
    @JvmField val logPdfView: PDFView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
