/*
 * Sets view-model state to paused and not loading, ending playback.
 */
package app.camera.history

internal fun stopAction(viewModel: CameraVideoHistoryViewModel) {
  viewModel.updateState { copy(loading = false, paused = true) }
}
