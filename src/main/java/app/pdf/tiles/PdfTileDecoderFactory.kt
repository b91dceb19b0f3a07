package app.pdf.tiles

import bd.b_2
import bd.d_2
import com.pdfview.PDFView

class PdfTileDecoderFactory<T>(
	private val pdfView: PDFView
) : b_2 {

	/**
	 * Throws NullPointerException when P0 is null; each call builds a new decoder.
	 */
	override fun a(): d_2 = PdfTileDecoder(
		pdfView,
		pdfView.P0!!,
		pdfView.Q0
	)
}
