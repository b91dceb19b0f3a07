/*
 * Clears the WapploxxViewHolder's alphaAnimator reference and puts the view back to full opacity
 * when the alpha animation ends; cancel, start and repeat do nothing here.
 */
package app.ui.holder

import android.animation.Animator
import android.view.View

class AlphaResetListener2(private val holder: WapploxxViewHolder, private val view: View) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        holder.alphaAnimator = null
        view.alpha = 1f // Reset alpha
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
