// Stand-in for pdfview-android's bundled subsampling-scale-image-view ImageSource
// (com.dmitryborodin:pdfview-android is not served here). A stand-in: only the uri form.
package com.pdfview.subsamplincscaleimageview

import android.net.Uri
import java.io.File

/** The image a view shows, named by its uri. */
class ImageSource private constructor(val uri: Uri) {
	companion object {
		/** A plain path is taken as a file. */
		@JvmStatic
		fun uri(uri: String): ImageSource =
			ImageSource(if (uri.contains("://")) Uri.parse(uri) else Uri.fromFile(File(uri)))

		@JvmStatic
		fun uri(uri: Uri): ImageSource = ImageSource(uri)
	}
}
