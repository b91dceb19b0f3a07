/*
 * Listens to an animator and, once it ends, sets the DeviceStatusView's animator field back to
 * null.
 */
package app.ui.anim

import android.animation.Animator
import com.bravenex.wapploxx.cyvazo.widget.DeviceStatusView

class DeviceStatusAnimatorListener(private val view: DeviceStatusView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animator is cleared
        // too.
        view.animator = null
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
