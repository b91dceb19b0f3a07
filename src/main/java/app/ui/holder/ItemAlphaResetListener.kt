package app.ui.holder

import android.animation.Animator
import android.view.View

// Clears the holder's running animator and restores full opacity once the animation ends.
class ItemAlphaResetListener(private val holder: ConstraintItemViewHolder, private val target: View): Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    /**
     * Also runs after a cancel, so a cancelled animation still clears the animator and restores
     * opacity.
     */
    override fun onAnimationEnd(animator: Animator) {
        holder.animator = null
        target.alpha = 1f
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
