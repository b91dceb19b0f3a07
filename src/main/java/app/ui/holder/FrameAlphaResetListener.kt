package app.ui.holder

import android.animation.Animator

// Restores the item view's full opacity and clears the holder's animator once the animation ends.
class FrameAlphaResetListener(private val holder: FrameItemViewHolder): Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    /**
     * Also runs after a cancel, so a cancelled fade still leaves the item fully opaque.
     */
    override fun onAnimationEnd(animator: Animator) {
        holder.itemView.alpha = 1f
        holder.animator = null
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
