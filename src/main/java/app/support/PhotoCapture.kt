package app.support

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Encapsulates camera photo capture and gallery image retrieval for the app.
 *
 * The caller must forward `onActivityResult` from their Fragment for the
 * capture to resolve correctly.
 *
 */
class PhotoCapture(val fragment: Fragment, private val authority: String) {

	/**
	 * Set before the camera launches and overwritten by each gallery result. It becomes null when
	 * a gallery copy fails.
	 */
	var photoPath: String? = null
		private set

	/**
	 * Launches the system camera intent.
	 */
	fun takePhoto() {
		val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
		// Returns silently when no app can handle the capture intent.
		if (takePictureIntent.resolveActivity(fragment.requireContext().packageManager) == null)
			return
		// The path is stored before launch because the camera writes into this file through
		// EXTRA_OUTPUT.
		val capturedImage = createImageFile() ?: return
		photoPath = capturedImage.absolutePath
		// The FileProvider authority is the given authority plus ".provider", and its paths must
		// cover filesDir/Pictures.
		val uri = FileProvider.getUriForFile(fragment.requireContext(), "$authority.provider", capturedImage)
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
		fragment.startActivityForResult(takePictureIntent, REQ_CODE_PHOTO)
	}

	/**
	 * Creates an empty photo file in the app-internal Pictures directory.
	 *
	 * @return The newly created [File], or null if file creation failed.
	 */
	fun createImageFile(): File? {
		val pictures = File(fragment.requireContext().filesDir, Environment.DIRECTORY_PICTURES)
		pictures.mkdirs()
		// Names look like IMG_yyyy-MM-dd_HH-mm-ss_.jpg, so they are only unique to the second.
		val timeStamp = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(Date())
		val imageFileName = "IMG_" + timeStamp + "_"
		val capturedImage = File(pictures, "$imageFileName.jpg")
		try {
			capturedImage.createNewFile()
		} catch (ex: IOException) {
			Timber.e(ex, "Failed to create photo file")
			return null
		}
		return capturedImage
	}

	/**
	 * Handles the activity result of a gallery pick.
	 *
	 * Must be called from the host fragment's `onActivityResult`.
	 * Copies the picked image into the app-internal Pictures directory
	 * and stores its absolute path, or null if copying failed.
	 */
	fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Only gallery results are handled here. A camera capture already set its path in
		// takePhoto.
		if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_GALLERY) {
			data?.data?.let { contentUri ->
				val instream = try {
					fragment.requireContext().contentResolver.openInputStream(contentUri)
				} catch (ex: Exception) {
					Timber.d(ex)
					null
				}
				val capturedImage = createImageFile()
				if (capturedImage == null) instream?.close()
				var path: String? = null
				if (instream != null && capturedImage != null) {
					try {
						// use() closes the input even if the write fails. The whole image is read
						// into memory before writing.
						instream.use { input ->
							FileOutputStream(capturedImage).use { it.write(input.readBytes()) }
						}
						path = capturedImage.absolutePath
					} catch (ex: Exception) {
						Timber.d(ex)
					}
				}
				// Assigned even on failure, so a path from an earlier capture is not kept.
				photoPath = path
			}
		}
	}

	companion object {

		const val REQ_CODE_PHOTO: Int = 100
		const val REQ_CODE_GALLERY: Int = 200

	}

}
