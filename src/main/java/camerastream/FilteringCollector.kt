/*
 * Passes a value on to the wrapped collector only when its streamUrl, read after a cast to
 * CameraStreamViewModel.State, is non-null.
 */
package camerastream

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector<T>(
  private val upstream: FlowCollector<T>
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    if ((value as CameraStreamViewModel.State).streamUrl != null) {
      upstream.emit(value)
    }
  }
}
