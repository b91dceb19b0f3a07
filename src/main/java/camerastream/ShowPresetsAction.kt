/*
 * Sets the state filter to Presets and leaves the other fields as they were through copy.
 */
package camerastream

import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CameraPresetsViewModel

fun CameraPresetsViewModel.showPresets() {
  updateState {
    copy(filter = CameraPresetsViewModel.Filter.Presets)
  }
}
