/*
 * Clears the loading and paused flags once the stream has started.
 */
package app.camera.history

internal fun streamingStartedAction(viewModel: CameraVideoHistoryViewModel) {
  viewModel.updateState { copy(loading = false, paused = false) }
}
