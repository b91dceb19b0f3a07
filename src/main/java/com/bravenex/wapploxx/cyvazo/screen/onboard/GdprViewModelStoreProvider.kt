/*
 * Gives createViewModelLazy the owner's ViewModelStore. The owner must be attached when the
 * ViewModel is first read, or Fragment.viewModelStore throws IllegalStateException.
 */
package com.bravenex.wapploxx.cyvazo.screen.onboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class GdprViewModelStoreProvider(
    private val ownerProvider: () -> Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProvider().viewModelStore
    }
}
