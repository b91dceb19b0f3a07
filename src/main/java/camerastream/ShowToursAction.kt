/*
 * Sets the state filter to Tours and leaves the other fields as they were through copy.
 */
package camerastream

import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CameraPresetsViewModel

fun CameraPresetsViewModel.showTours() {
  updateState {
    copy(filter = CameraPresetsViewModel.Filter.Tours)
  }
}
