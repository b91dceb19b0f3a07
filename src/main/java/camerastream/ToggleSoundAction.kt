package camerastream

import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerViewModel

suspend fun CamerasPagerViewModel.toggleSound() {
  // Failures while toggling the sound are ignored.
  runCatching {
    // Without a controller this returns from toggleSound and does nothing.
    val controller = cameraController ?: return
    controller.toggleSound()
  }
}
