// Stand-in for com.pdfview.PDFView of pdfview-android (com.dmitryborodin:pdfview-android is not
// served here). A stand-in: a plain image view that shows every page of a PDF file, one under
// the other, rendered with android.graphics.pdf.PdfRenderer; no zoom and no tiling.
package com.pdfview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.pdfview.subsamplincscaleimageview.ImageSource
import com.pdfview.subsamplincscaleimageview.decoder.DecoderFactory
import com.pdfview.subsamplincscaleimageview.decoder.ImageRegionDecoder
import java.io.File

class PDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
	AppCompatImageView(context, attrs) {

	private var mfile: File? = null
	private var mScale: Float = 8f
	private var decoderFactory: DecoderFactory<out ImageRegionDecoder>? = null
	private var hasBaseLayerTiles = true
	private var minimumScaleType = SCALE_TYPE_CENTER_INSIDE

	init {
		adjustViewBounds = true
		scaleType = ScaleType.FIT_START
	}

	fun fromFile(file: File): PDFView = apply { mfile = file }

	fun fromFile(path: String): PDFView = fromFile(File(path))

	fun scale(scale: Float): PDFView = apply { mScale = scale }

	/** Shows the file given to [fromFile], rendered by PdfRenderer at the set scale. */
	fun show() {
		val file = mfile ?: throw IllegalStateException("No PDF file set: call fromFile first")
		setRegionDecoderFactory(object : DecoderFactory<ImageRegionDecoder> {
			override fun make(): ImageRegionDecoder = PageDecoder(file, mScale)
		})
		setImage(ImageSource.uri(file.path))
	}

	fun setRegionDecoderFactory(factory: DecoderFactory<out ImageRegionDecoder>) {
		decoderFactory = factory
	}

	/** Kept for the callers; this stand-in always draws the whole document at once. */
	fun setHasBaseLayerTiles(hasBaseLayerTiles: Boolean) {
		this.hasBaseLayerTiles = hasBaseLayerTiles
	}

	/** [SCALE_TYPE_CENTER_INSIDE] centres a document that is smaller than the view. */
	fun setMinimumScaleType(scaleType: Int) {
		minimumScaleType = scaleType
		this.scaleType = if (scaleType == SCALE_TYPE_CENTER_INSIDE) ScaleType.FIT_CENTER else ScaleType.FIT_START
	}

	/**
	 * Decodes the whole source through the decoder factory (a page decoder for the uri's file if
	 * none was set), sampled down to the view's width, and shows it.
	 */
	fun setImage(source: ImageSource) {
		val decoder = decoderFactory?.make() ?: PageDecoder(File(source.uri.path!!), mScale)
		val size = decoder.init(context, source.uri)
		val targetWidth = if (width > 0) width else resources.displayMetrics.widthPixels
		var sampleSize = 1
		while (size.x / (sampleSize * 2) >= targetWidth) sampleSize *= 2
		val bitmap = decoder.decodeRegion(Rect(0, 0, size.x, size.y), sampleSize)
		decoder.recycle()
		setImageBitmap(bitmap)
	}

	/** Renders the pages of [file] stacked vertically, each page [scale] pixels per point. */
	private class PageDecoder(private val file: File, private val scale: Float) : ImageRegionDecoder {
		private var descriptor: ParcelFileDescriptor? = null
		private var renderer: PdfRenderer? = null
		private var pageWidth = 0
		private var pageHeight = 0

		override fun init(context: Context?, uri: Uri): Point {
			val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
			val renderer = PdfRenderer(descriptor)
			this.descriptor = descriptor
			this.renderer = renderer
			renderer.openPage(0).use {
				pageWidth = (it.width * scale).toInt()
				pageHeight = (it.height * scale).toInt()
			}
			return Point(pageWidth, pageHeight * renderer.pageCount)
		}

		override fun decodeRegion(sRect: Rect, sampleSize: Int): Bitmap {
			val renderer = renderer ?: throw IllegalStateException("Decoder not initialised")
			val bitmap = Bitmap.createBitmap(sRect.width() / sampleSize, sRect.height() / sampleSize, Bitmap.Config.ARGB_8888)
			Canvas(bitmap).drawColor(Color.WHITE)
			val first = sRect.top / pageHeight
			val last = minOf(renderer.pageCount - 1, (sRect.bottom - 1) / pageHeight)
			for (index in first..last) {
				renderer.openPage(index).use { page ->
					val matrix = android.graphics.Matrix()
					matrix.setScale(scale / sampleSize, scale / sampleSize)
					matrix.postTranslate(-sRect.left / sampleSize.toFloat(), (index * pageHeight - sRect.top) / sampleSize.toFloat())
					page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
				}
			}
			return bitmap
		}

		override fun isReady(): Boolean = renderer != null

		override fun recycle() {
			renderer?.close()
			descriptor?.close()
			renderer = null
			descriptor = null
		}
	}

	companion object {
		const val SCALE_TYPE_CENTER_INSIDE = 1
		const val SCALE_TYPE_CENTER_CROP = 2
	}
}
