/*
 * Drives per-frame UI updates from a ValueAnimator for one of four targets, chosen by which
 * constructor was called. Each constructor stores the target as Any alongside a matching Type tag,
 * and onAnimationUpdate switches on the tag and casts the target back, so tag and target can never
 * disagree. The two tagging types copy an Int animated value into a lock progress bar. The label
 * type fades labels at thresholds, and the device type fills a progress bar and swaps its status
 * text.
 */
package app.ui.holder

import android.animation.ValueAnimator
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.widget.DeviceStatusView

class AnimatorUpdateHandler : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            Type.TAGGING -> {
                val vh = holder as TagReaderViewHolder
                // The animator must be built with int values; a float animated value would throw
                // on this cast.
                vh.binding.lockProgressbar.progress = animation.animatedValue as Int
            }

            Type.LABEL_CHANGE -> {
                val vh = holder as LabelViewHolder
                val animatedValue = animation.animatedValue
                if (animatedValue is Float) {
                    // Showing and hiding use different thresholds so the labels do not flicker
                    // around a single value: 0.5 shows them, 0.3 keeps them shown, and only a drop
                    // to 0.05 hides them again.
                    if (animatedValue > 0.44f && !vh.labelVisible) {
                        vh.animateLabels(!vh.labelVisible)
                        vh.labelVisible = true
                    } else if (animatedValue < 0.1f && vh.labelVisible) {
                        vh.animateLabels(!vh.labelVisible)
                        vh.labelVisible = false
                    }
                }
            }

            Type.WAPPLOXX_TAGGING -> {
                val vh = holder as WapploxxViewHolder
                vh.binding.lockProgressbar.progress = animation.animatedValue as Int
            }

            Type.DEVICE_CONNECTING -> {
                val vh = holder as DeviceStatusView
                val progressInt = animation.animatedValue as Int
                vh.binding.progressBar.setProgress(progressInt)
                // The text follows the ranges below 33, from 33 to below 66, and from 66 up, so a
                // skipped frame does not leave the previous text in place.
                when {
                    progressInt < 33 -> vh.binding.infoText.text = vh.context.getString(R.string.central_state_connecting_0)
                    progressInt < 66 -> vh.binding.infoText.text = vh.context.getString(R.string.central_state_connecting_1)
                    else -> vh.binding.infoText.text = vh.context.getString(R.string.central_state_connecting_2)
                }
            }
        }
    }

    /**
     * Which kind of target this listener updates.
     */
    enum class Type {
        LABEL_CHANGE,
        TAGGING,
        WAPPLOXX_TAGGING,
        DEVICE_CONNECTING
    }

    private var type: Type
    private var holder: Any

    constructor(holder: LabelViewHolder) {
        this.type = Type.LABEL_CHANGE
        this.holder = holder
    }

    constructor(holder: TagReaderViewHolder) {
        this.type = Type.TAGGING
        this.holder = holder
    }

    constructor(holder: WapploxxViewHolder) {
        this.type = Type.WAPPLOXX_TAGGING
        this.holder = holder
    }

    constructor(view: DeviceStatusView) {
        this.type = Type.DEVICE_CONNECTING
        this.holder = view
    }
}
