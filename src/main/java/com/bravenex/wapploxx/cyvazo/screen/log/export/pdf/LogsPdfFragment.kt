/*
 * Shows the PDF stored as log.pdf in the app's files directory and wires the toolbar back action
 * and the share button. The PDF is loaded in onStart, so it is set again each time the fragment
 * starts. The listeners are attached once per view in onViewCreated.
 */
package com.bravenex.wapploxx.cyvazo.screen.log.export.pdf

import android.os.Bundle
import android.view.View
import app.screen.BaseFragment
import com.bravenex.wapploxx.cyvazo.R
import com.pdfview.PDFView
import app.fragment.base.MultiClickListener
import com.bravenex.wapploxx.cyvazo.databinding.FragmentLogPdfBinding
import app.pdf.tiles.PdfTileDecoderFactory
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import com.pdfview.subsamplincscaleimageview.ImageSource
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class LogsPdfFragment : BaseFragment(R.layout.fragment_log_pdf) {

    private val binding: FragmentLogPdfBinding by viewBinding(LogsPdfBindingFactory)

    override fun onStart() {
        super.onStart()

        val pdf = File(requireContext().filesDir, "log.pdf")
        val pdfView: PDFView = binding.logPdfView
        // The view keeps the file it shows
        pdfView.fromFile(pdf)
        val source = ImageSource.uri(pdf.path)
        // The tile decoder factory is set before setImage, which is the call that starts loading
        // the source.
        pdfView.setRegionDecoderFactory(PdfTileDecoderFactory(pdfView, pdf))
        pdfView.setImage(source)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.logPdfToolbar.setOnBackListener { activity?.onBackPressed() }
        binding.logPdfShare.setOnClickListener(MultiClickListener(this))
    }

}
