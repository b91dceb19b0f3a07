/*
 * Handles changes on the SeekBar of an AbusSeekBar, which has five steps at 0, 25, 50, 75 and 100.
 * While the user drags, the label for the step band holding the thumb is drawn in the deep gray
 * colour and the other labels in mid gray. When the thumb is released, it is animated to the step
 * of its band. The band bounds are the same in both methods, so the highlighted label always names
 * the step the thumb snaps to.
 */
package app.ui.anim

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import com.bravenex.wapploxx.cyvazo.widget.AbusSeekBar

class SeekBarSnapListener(private val seekBar: AbusSeekBar) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only drags by the user recolour the labels. Changes made in code, such as the snap
        // animation, leave the colours set by the last drag.
        if (fromUser) {
            // The qualified this names the AbusSeekBar held by this listener, because the SeekBar
            // parameter has the same name.
            with(this@SeekBarSnapListener.seekBar.binding) {
                (zeroLabel as AppCompatTextView).setTextColor(if (progress in 0..12) this@SeekBarSnapListener.seekBar.deepGrayColor else this@SeekBarSnapListener.seekBar.midGrayColor)
                (quarterLabel as AppCompatTextView).setTextColor(if (progress in 13..39) this@SeekBarSnapListener.seekBar.deepGrayColor else this@SeekBarSnapListener.seekBar.midGrayColor)
                (halfLabel as AppCompatTextView).setTextColor(if (progress in 40..59) this@SeekBarSnapListener.seekBar.deepGrayColor else this@SeekBarSnapListener.seekBar.midGrayColor)
                (threeQuarterLabel as AppCompatTextView).setTextColor(if (progress in 60..86) this@SeekBarSnapListener.seekBar.deepGrayColor else this@SeekBarSnapListener.seekBar.midGrayColor)
                (fullLabel as AppCompatTextView).setTextColor(if (progress in 87..100) this@SeekBarSnapListener.seekBar.deepGrayColor else this@SeekBarSnapListener.seekBar.midGrayColor)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    // Snaps the released thumb to the nearest of the five steps
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Releasing at 45 gives 50, 12 gives 0 and 13 gives 25. Any value above 86 goes to the
        // else branch and gives 100.
        val value = when (seekBar?.progress) {
            in 0..12 -> 0
            in 13..39 -> 25
            in 40..59 -> 50
            in 60..86 -> 75
            else -> 100
        }
        // The animator moves the bar through its progress setter for 150 ms. Those updates are not
        // from the user, so the labels do not change.
        val mValueAnimator = ObjectAnimator.ofInt(seekBar, "progress", value)
            .setDuration(150)
        mValueAnimator.interpolator = DecelerateInterpolator()
        mValueAnimator.start()
    }
}
