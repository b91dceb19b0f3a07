/*
 * Frame item holder tracking its running animator; FrameAlphaResetListener nulls it when the
 * animation ends.
 */
package app.ui.holder

import android.animation.ObjectAnimator
import app.databinding.FrameItemBinding

class FrameItemViewHolder(binding: FrameItemBinding) : AnimatedViewHolder(binding.root) {
    var animator: ObjectAnimator? = null
}
