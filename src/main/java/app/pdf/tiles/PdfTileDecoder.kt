/*
 * Shows a multi-page PDF file as one tall image for a tiled viewer. init opens the file, measures
 * the first page at the given scale and reports the size of all pages stacked vertically.
 * decodeRegion renders each page overlapping a requested rectangle into one bitmap, and recycle
 * closes the renderer and descriptor. init must run first, because it sets the lateinit fields.
 * Every page is treated as having the first page's height.
 */
package app.pdf.tiles

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.pdfview.PDFView
import com.pdfview.subsamplincscaleimageview.decoder.ImageRegionDecoder
import java.io.File
import kotlin.math.ceil
import kotlin.math.floor

class PdfTileDecoder(
	private val view: PDFView,
	private val file: File,
	private val scale: Float,
	private val backgroundColor: Int = Color.WHITE
) : ImageRegionDecoder {

	private lateinit var descriptor: ParcelFileDescriptor
	private lateinit var renderer: PdfRenderer
	/**
	 * Sizes are in scaled pixels and stay zero until init.
	 */
	private var pageWidth: Int = 0
	private var pageHeight: Int = 0

	override fun isReady(): Boolean {
		return pageWidth > 0 && pageHeight > 0
	}

	/**
	 * Zeroed sizes make isReady report false after closing.
	 */
	override fun recycle() {
		renderer.close()
		descriptor.close()

		pageWidth = 0
		pageHeight = 0
	}

	override fun decodeRegion(rect: Rect, sampleSize: Int): Bitmap {
		// The rectangle picks the pages. With pageHeight 1000, top 1500 and bottom 2600, the first
		// page is 1 and the last is ceil(2.6)-1=2.
		var firstPageInRange = floor(rect.top / pageHeight.toDouble()).toInt()
		var lastPageInRange = ceil(rect.bottom / pageHeight.toDouble()).toInt() - 1

		//Create bitmap with size according to rect and sampleSize
		val bitmap =
			Bitmap.createBitmap(
				rect.width() / sampleSize,
				rect.height() / sampleSize,
				Bitmap.Config.ARGB_8888
			)

		//Initialize canvas with bitmap
		val canvas = Canvas(bitmap).apply {
			drawColor(backgroundColor)
			drawBitmap(bitmap, 0f, 0f, null)
		}

		//Render the individual pages into the bitmap
		for ((bitmapPage, page) in (firstPageInRange..lastPageInRange).withIndex()) {
			// Locking keeps only one page open at once, as PdfRenderer requires, even if tiles
			// decode concurrently.
			synchronized(renderer) {
				renderer.openPage(page).apply {
					val canvasMatrix = Matrix()
					canvasMatrix.setScale(scale / sampleSize, scale / sampleSize)
					// The shift is computed with integer division before conversion. With
					// sampleSize 2, top 1500, pageHeight 1000 and first page 1, bitmapPage 0 gets
					// y -250 and bitmapPage 1 gets 250.
					canvasMatrix.postTranslate(
						(-rect.left / sampleSize).toFloat(),
						-((rect.top - (pageHeight * firstPageInRange)) / sampleSize).toFloat() + (pageHeight / sampleSize.toFloat()) * bitmapPage
					)
					render(bitmap, null, canvasMatrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
					close()
				}
			}
		}

		return bitmap
	}

	override fun init(context: Context?, uri: Uri): Point {
		descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
		// If the renderer cannot be built, the descriptor is closed before rethrowing.
		renderer = try {
			PdfRenderer(descriptor)
		} catch (e: Exception) {
			descriptor.close()
			throw e
		}
		return renderer.openPage(0).run {
			pageWidth = (width * scale).toInt()
			pageHeight = (height * scale).toInt()

			// More than 15 pages turns off base layer tiles, and a single page sets minimum scale
			// type 1.
			if (renderer.pageCount > 15) {
				view.setHasBaseLayerTiles(false)
			} else if (renderer.pageCount == 1) {
				view.setMinimumScaleType(1)
			}

			close()

			// A 600x800-point page at scale 8 across 3 pages reports 4800x19200.
			return@run Point(pageWidth, pageHeight * renderer.pageCount)
		}
	}
}
