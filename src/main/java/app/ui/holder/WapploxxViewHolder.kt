/*
 * Holds a lock row's binding for WapploxxItem rows, four colors resolved once from resources at
 * construction, and the animator references that listeners clear when they finish.
 * WapploxxAnimListener calls applyTint once the progress animation ends.
 */
package app.ui.holder

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.WapploxxItem
import databinding.LockBinding

class WapploxxViewHolder(val binding: LockBinding) : AnimatedViewHolder(binding.root) {

    val grayColor: Int = ContextCompat.getColor(binding.root.context, R.color.abus_gray)
    val redColor: Int = ContextCompat.getColor(binding.root.context, R.color.abus_red)
    val deepGrayColor: Int = ContextCompat.getColor(binding.root.context, R.color.abus_deep_gray)
    val lightBlueColor: Int = ContextCompat.getColor(binding.root.context, R.color.abus_light_blue)

    /**
     * Both start as null; AlphaResetListener2 and WapploxxAnimListener set them back to null in
     * onAnimationEnd.
     */
    var alphaAnimator: ObjectAnimator? = null
    var progressAnimator: ValueAnimator? = null

    fun applyTint(item: WapploxxItem) {
        // Light blue tint when the status is active, deep gray otherwise
        val entity = item.wapploxxEntity.entity
        if (!entity.disabled) {
            binding.lockIcon.setImageTintList(
                ColorStateList.valueOf(lightBlueColor)
            )
        } else {
            binding.lockIcon.setImageTintList(
                ColorStateList.valueOf(deepGrayColor)
            )
        }
    }



    companion object {
        const val initialState = 0
    }
}
