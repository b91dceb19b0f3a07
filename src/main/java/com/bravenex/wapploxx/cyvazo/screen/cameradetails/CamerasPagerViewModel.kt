/*
 * Holds the camera pager's state, saves snapshots from the current camera controller into the
 * shared Pictures storage, and opens the camera help page. saveSnapshot asks cameraController for
 * a snapshot and returns false when there is no controller, no bytes or a non-cancellation
 * failure. Otherwise it writes a timestamped JPEG into a wAppLoxx folder. On Android 10 and later
 * it inserts the image through MediaStore. On older versions it writes a file into the public
 * Pictures directory and then requests a media scan.
 */
package com.bravenex.wapploxx.cyvazo.screen.cameradetails

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.analytics2.AnalyticsManager
import app.camera.coroutine.ICCameraController
import app.dialogs.AppNavigator
import app.screen.StateHolder
import app.support.HelpPageResolver
import app.nav.NavDirections
import com.bravenex.wapploxx.cyvazo.R
import app.support.ResourceStringProvider
import camerastream.CameraUseCase
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class CamerasPagerViewModel(
    val controllerFactory: CameraUseCase.Factory,
    val appNavigator: AppNavigator,
    val analyticsManager: AnalyticsManager,
    private val androidStringManager: ResourceStringProvider,
    private val context: Context,
    private val assetsFileManager: HelpPageResolver
) :
    StateHolder<CamerasPagerViewModel.State>(CamerasPagerViewModel.State()) {

    data class State(
        val controllerState: ICCameraController.ControllerState? = null,
        val ptzActive: Boolean = false,
        var selectedCamera: CameraEntity? = null
    )

    var snapshotJob: Job? = null

    /**
     * Must be set before saveSnapshot is called. While it is null, the safe call yields null and
     * saveSnapshot returns false.
     */
    var cameraController: CameraUseCase? = null

    /**
     * Returns true once the bytes have been written. Cancellation is rethrown, so a cancelled
     * caller stops instead of getting false. Errors raised while writing the bytes are not caught
     * here and reach the caller.
     */
    suspend fun saveSnapshot(): Boolean {
        // A failed snapshot request is treated like a missing snapshot
        val snapshotBytes = runCatching { cameraController?.loadSnapshot(1, false) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()

        if (snapshotBytes == null) {
            return false
        } else {
            // The pattern gives names of the form snapshot_year_month_day_hour_minute_second.jpg,
            // with every part separated by underscores.
            val dateTime =
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()))
            val filename = "snapshot_$dateTime.jpg"
            var fos: OutputStream? = null

            // This is used only on the pre-Q branch. It asks the media scanner to index the new
            // file so that galleries list it, and it ignores the scan callback.
            fun scanFileAndNotifyGallery(path: String) {
                MediaScannerConnection.scanFile(context, arrayOf(path), null) { _, _ -> }
            }

            // From Android 10 on, the image is inserted through MediaStore with a relative path
            // under Pictures, so no direct file path or media scan is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.contentResolver.also { resolver ->
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + File.separator + "/wAppLoxx" + File.separator
                        )
                    }

                    val uri: Uri? =
                        resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues)
                    // use closes the stream once the write finishes. If the stream is null,
                    // nothing is written.
                    resolver.openOutputStream(uri!!).use { it?.write(snapshotBytes) }
                }
            } else {
                @Suppress("DEPRECATION")
                val directory =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/wAppLoxx")

                // Creates the folder and any missing parents. An existing folder is left as it is.
                directory.mkdirs()

                val image = File(directory, filename)
                fos = FileOutputStream(image)
                fos.use { it.write(snapshotBytes) }

                scanFileAndNotifyGallery(image.absolutePath)
            }
        }
        return true
    }

    // The camera traits help page, in the device language where the assets hold it.
    fun showHelp() = appNavigator.navigate(NavDirections.ActionGlobalWebViewFragment(
        androidStringManager.getString(R.string.camera_help_headline), androidStringManager.getString(R.string.camera_help_accent),
        assetsFileManager.resolveUrl(HelpPageResolver.HelpPage.CameraTraits)))
}
