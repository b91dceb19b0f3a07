/*
 * Stores the chosen timeline zoom level in the view model's state.
 */
package app.camera.history

import com.bravenex.wapploxx.cyvazo.widget.TimelineView

internal fun selectZoomAction(
  viewModel: CameraVideoHistoryViewModel,
  zoomLevel: TimelineView.ZoomLevel
) {
  viewModel.updateState { copy(zoom = zoomLevel) }
}
