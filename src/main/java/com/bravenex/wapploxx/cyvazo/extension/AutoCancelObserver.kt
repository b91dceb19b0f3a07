/*
 * Cancels a ViewPropertyAnimator once the observed lifecycle reaches ON_DESTROY and unregisters
 * itself; the caller must add it to lifecycleOwner's lifecycle.
 */
package com.bravenex.wapploxx.cyvazo.extension

import android.view.ViewPropertyAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

class AutoCancelObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val animator: ViewPropertyAnimator,
) : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (Lifecycle.Event.ON_DESTROY == event) {
            Timber.e("Auto canceling animation")
            // Removal targets lifecycleOwner, so it matches only when that is the lifecycle it was
            // added to.
            lifecycleOwner.lifecycle.removeObserver(this)
            animator.cancel()
        }
    }

}
