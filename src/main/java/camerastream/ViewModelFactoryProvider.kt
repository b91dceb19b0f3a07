/*
 * Picks a view model factory when invoked: the default factory of the owner from ownerProducer if
 * that owner offers one, otherwise the fragment's own default factory. The owner is produced again
 * on every call.
 */
package camerastream

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
  private val ownerProducer: () -> ViewModelStoreOwner,
  private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

  override fun invoke(): ViewModelProvider.Factory {
    return (ownerProducer() as? HasDefaultViewModelProviderFactory)
      ?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
  }
}
