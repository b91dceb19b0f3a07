/*
 * On stop, shows loading unless retry is already visible.
 */
package camerastream

class StreamingStoppedJob(private val viewModel: CameraStreamViewModel) {
    fun run() {
        viewModel.updateState {
            copy(loading = !showRetry)
        }
    }
}
