package app.pdf.tiles

import com.pdfview.PDFView
import com.pdfview.subsamplincscaleimageview.decoder.DecoderFactory
import java.io.File

/**
 * Makes the PdfRenderer tile decoder for [file] shown in [pdfView], [scale] pixels per point
 * (8, pdfview-android's own default); each call builds a new decoder.
 */
class PdfTileDecoderFactory(
	private val pdfView: PDFView,
	private val file: File,
	private val scale: Float = 8f
) : DecoderFactory<PdfTileDecoder> {

	override fun make(): PdfTileDecoder = PdfTileDecoder(
		pdfView,
		file,
		scale
	)
}
