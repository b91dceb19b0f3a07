/*
 * Drops the delegate's cached binding when the view lifecycle it watches is destroyed, so a later
 * read binds the fresh view.
 */
package com.bravenex.wapploxx.cyvazo.extension

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class ViewBindingLifecycleObserver<T : ViewBinding>(
    private val delegate: FragmentViewBindingDelegate<T>,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        delegate.binding = null
    }

}
