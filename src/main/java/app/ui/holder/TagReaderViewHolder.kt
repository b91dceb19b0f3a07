/*
 * Holds a lock row's binding, four colors resolved once from resources at construction, and the
 * two animator references that listeners clear when they finish. applyTint colors the lock icon
 * light blue when the item's entity is enabled and deep gray when it is disabled.
 */
package app.ui.holder

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.TagReaderItem
import databinding.LockBinding

class TagReaderViewHolder(val binding: LockBinding) : AnimatedViewHolder(binding.root) {

    val grayColor: Int = ContextCompat.getColor(binding.root.context, R.color.abus_gray)
    val redColor: Int = ContextCompat.getColor(binding.root.context, R.color.abus_red)
    val deepGrayColor: Int = ContextCompat.getColor(binding.root.context, R.color.abus_deep_gray)
    val lightBlueColor: Int = ContextCompat.getColor(binding.root.context, R.color.abus_light_blue)

    /**
     * AlphaResetListener and TagReaderAnimListener set these back to null in onAnimationEnd.
     */
    var alphaAnimator: ObjectAnimator? = null
    var progressAnimator: ValueAnimator? = null

    fun applyTint(item: TagReaderItem) {
        val entity = item.usageHistory.entity
        if (!entity.disabled) {
            binding.lockIcon.setImageTintList(ColorStateList.valueOf(lightBlueColor))
        } else {
            binding.lockIcon.setImageTintList(ColorStateList.valueOf(deepGrayColor))
        }
    }

}
