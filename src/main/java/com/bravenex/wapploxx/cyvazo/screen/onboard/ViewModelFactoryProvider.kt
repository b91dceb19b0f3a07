/*
 * Supplies the factory that createViewModelLazy uses to build AppPinNoteViewModel, and is asked
 * only when that ViewModel is first created. The factory it returns must be able to provide the
 * navigator and settings arguments.
 */
package com.bravenex.wapploxx.cyvazo.screen.onboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

// Uses the owner's default factory if it has one, else the fragment's.
class ViewModelFactoryProvider(
    private val ownerProvider: () -> Fragment,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProvider()
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
