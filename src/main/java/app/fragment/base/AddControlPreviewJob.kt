/*
 * Processes one camera frame's barcode results. It hands the first raw value to the view model on
 * the main thread, waits for its verdict, and then closes the frame. Every path ends in
 * preview.close(), because CameraX delivers no further images to the analyzer until the current
 * one is closed.
 */
package app.fragment.base

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.viewModelScope
import com.bravenex.wapploxx.cyvazo.screen.add.AddControlFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import com.google.mlkit.vision.barcode.common.Barcode

class AddControlPreviewJob(
    private val scanResults: List<Barcode>,
    private val fragment: AddControlFragment,
    private val session: ImageAnalysis,
    private val preview: ImageProxy
) {

    suspend fun run() {
        if (scanResults.isEmpty()) {
            preview.close()
            return
        }
        val viewModel = fragment.viewModel
        // Only the first result is used; a result without a raw value closes the frame and returns.
        val code = scanResults.first().rawValue
        if (code == null) {
            preview.close()
            return
        }
        val addJob = viewModel.viewModelScope.async(Dispatchers.Main.immediate) {
            viewModel.connectScanned(code)
        }
        val close = addJob.await()
        delay(1000L)
        // A true result from connectScanned detaches the analyzer, so scanning stops.
        if (close) {
            session.clearAnalyzer()
        }
        preview.close()
    }
}
