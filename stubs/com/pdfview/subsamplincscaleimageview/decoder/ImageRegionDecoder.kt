// Stand-in for pdfview-android's bundled subsampling-scale-image-view ImageRegionDecoder
// (com.dmitryborodin:pdfview-android is not served here). A stand-in, with the members the app uses.
package com.pdfview.subsamplincscaleimageview.decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri

/** Decodes rectangles of a large image; [init] opens the source and gives its full size. */
interface ImageRegionDecoder {
	fun init(context: Context?, uri: Uri): Point
	fun decodeRegion(sRect: Rect, sampleSize: Int): Bitmap
	fun isReady(): Boolean
	fun recycle()
}
