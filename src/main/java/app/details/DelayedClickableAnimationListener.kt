package app.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.dispatch.DispatchRunnable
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
        if (fragment.I()) {
            // Detach this listener from the animation
            view.t.o.o.remove(this)
            // Runs 3000 ms after the animation ends, and the listener was removed first so a
            // replayed animation does not post it again.
            view.postDelayed(DispatchRunnable(view, fragment), 3000L)
        }
    }
}
