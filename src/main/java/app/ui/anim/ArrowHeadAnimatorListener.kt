/*
 * Resets the ArrowHeadProgress it was given when an attached animation ends, and ignores start,
 * cancel and repeat events.
 */
package app.ui.anim

import android.animation.Animator
import com.bravenex.wapploxx.cyvazo.widget.ArrowHeadProgress

class ArrowHeadAnimatorListener(val progress: ArrowHeadProgress) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled run resets too.
        progress.reset()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
