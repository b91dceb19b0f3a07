/*
 * When the first animation ends, waits three seconds, replays frames 0 to 17 at normal speed, then
 * hands over to ClickableAfterAnimationListener to make the view clickable.
 */
package app.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment
import com.airbnb.lottie.LottieAnimationView

class DelayedClickableAnimationListener(
    private val fragment: ControlDetailsFragment,
    private val view: LottieAnimationView
) : AnimatorListenerAdapter() {
    companion object {
        const val UNSET = 0
    }

    override fun onAnimationEnd(animation: Animator) {
        if (fragment.isAdded) {
            // Detach this listener from the animation
            view.removeAnimatorListener(this)
            // The delay is 3000 ms; speed 1.0f makes the replay run forward at normal rate
            // whatever speed the earlier run used.
            view.postDelayed({ view.setMinAndMaxFrame(0, 17); view.speed = 1.0f; view.playAnimation(); view.addAnimatorListener(ClickableAfterAnimationListener(fragment, view)) }, 3000L)
        }
    }
}
