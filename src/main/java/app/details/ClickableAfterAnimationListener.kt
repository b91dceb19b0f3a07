/*
 * Makes a Lottie view clickable again when its animation ends and unregisters itself so later runs
 * don't trigger it; if the fragment is no longer added, nothing changes.
 */
package app.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment
import com.airbnb.lottie.LottieAnimationView

class ClickableAfterAnimationListener(
    private val fragment: ControlDetailsFragment,
    private val view: LottieAnimationView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (fragment.isAdded) {
            // Detach this listener from the animation
            view.removeAnimatorListener(this)
            view.isClickable = true
        }
    }
}
