/*
 * Returns the view model store of the owner that ownerProducer yields, calling the producer again
 * on every invocation.
 */
package camerastream

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
  private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {

  override fun invoke(): ViewModelStore {
    return ownerProducer().viewModelStore
  }
}
