// Stand-in for pdfview-android's bundled subsampling-scale-image-view DecoderFactory
// (com.dmitryborodin:pdfview-android is not served here). A stand-in.
package com.pdfview.subsamplincscaleimageview.decoder

/** Makes a new decoder for each image the view shows. */
interface DecoderFactory<T> {
	fun make(): T
}
