/*
 * Builds a new ViewModelProviderFactory around the given provider on each call.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val provider:()->ViewModel) : ()->ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelProviderFactory(provider)
    }
}
