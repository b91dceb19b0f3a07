/*
 * Marks the stream as playing: hides retry and ends loading.
 */
package camerastream

class StreamingStartedJob(
    private val viewModel: CameraStreamViewModel
) {
    fun run() {
        viewModel.updateState {
            copy(
                showRetry = false,
                loading = false
            )
        }
    }
}
