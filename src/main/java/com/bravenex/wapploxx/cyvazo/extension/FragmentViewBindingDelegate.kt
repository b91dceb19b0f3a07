/*
 * Creates a ViewBinding from the fragment's view on first property read and caches it. While the
 * fragment is created, it observes viewLifecycleOwnerLiveData forever, and each new view lifecycle
 * gets a ViewBindingLifecycleObserver that clears the cache when that view is destroyed. The next
 * read then binds the new view, and the forever observer is removed in the fragment's onDestroy.
 */
package com.bravenex.wapploxx.cyvazo.extension

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * ViewBinding delegate class that manages the lifecycle of the ViewBinding in a Fragment.
 * The ViewBinding reference will be held only between onViewCreated and onDestroyView for
 * Views inside the Fragment.
 */
@Suppress("unused")
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBinder: (View) -> T
) {
    /**
     * Left public so ViewBindingLifecycleObserver can reset it; null makes the next getValue
     * rebind.
     */
    var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            val viewLifecycleOwnerLiveDataObserver =
                Observer<LifecycleOwner?> {
                    // A null owner means there is no view, so there is nothing to attach to.
                    val viewLifecycleOwner = it ?: return@Observer

                    viewLifecycleOwner.lifecycle.addObserver(ViewBindingLifecycleObserver(this@FragmentViewBindingDelegate))
                }

            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
            }
        })
    }

    operator fun getValue(
        fragment: Fragment,
        property: KProperty<*>
    ): T {
        binding?.let { return it }

        val lifecycle = this.fragment.viewLifecycleOwner.lifecycle
        // Every state except DESTROYED passes this check.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }

        // Binds the view of the receiver fragment and caches the result until the view lifecycle
        // clears it.
        return viewBinder(fragment.requireView()).also { binding = it }
    }
}
