/*
 * At the end of the progress animation, hides the lock progress bar, tints the icon from the item
 * via applyTint, and clears the holder's progressAnimator; end also runs after a cancel.
 */
package app.ui.holder

import android.animation.Animator
import android.view.View
import com.bravenex.wapploxx.cyvazo.dto.WapploxxItem

class WapploxxAnimListener(
    private val holder: WapploxxViewHolder,
    private val item: WapploxxItem
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        holder.binding.lockProgressbar.visibility = View.GONE
        holder.applyTint(item)
        holder.progressAnimator = null
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
