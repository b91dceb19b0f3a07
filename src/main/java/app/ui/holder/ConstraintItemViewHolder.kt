/*
 * Holds a constraint item's binding, four colours resolved once from its context at construction,
 * and the animator running on the item.
 */
package app.ui.holder

import android.animation.ObjectAnimator
import androidx.core.content.ContextCompat
import com.bravenex.wapploxx.cyvazo.R
import app.databinding.ConstraintItemBinding

class ConstraintItemViewHolder(val binding: ConstraintItemBinding) : AnimatedViewHolder(binding.root) {
    val grayColor = ContextCompat.getColor(binding.root.context, R.color.abus_gray)
    val redColor = ContextCompat.getColor(binding.root.context, R.color.abus_red)
    val deepGrayColor = ContextCompat.getColor(binding.root.context, R.color.abus_deep_gray)
    val lightBlueColor = ContextCompat.getColor(binding.root.context, R.color.abus_light_blue)

    /**
     * ItemAlphaResetListener sets this back to null when the animation ends.
     */
    var animator: ObjectAnimator? = null
}
