/*
 * Copies a ValueAnimator's values onto an ArrowHeadProgress on every frame. The mode, fixed at
 * construction, picks what is set: mode 0 sets the rotation and sweep of the arc, and any other
 * mode sets the view's alpha.
 */
package app.ui.anim

import android.animation.ValueAnimator
import com.bravenex.wapploxx.cyvazo.widget.ArrowHeadProgress

class ProgressAnimatorUpdateListener(
    private val target: ArrowHeadProgress,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // Mode 0 drives the arc, every other mode fades the view
            0 -> {
                // The animator must carry Float values named "rotation" and "sweep_angle", or the
                // cast throws.
                target.currentRotation = animation.getAnimatedValue("rotation") as Float
                target.sweepAngle = animation.getAnimatedValue("sweep_angle") as Float
                // The view has to be redrawn here so that the new rotation and sweep show on
                // screen.
                target.invalidate()
            }

            1 -> {
                // The animator must produce a single Float value, or the cast throws.
                target.alpha = animation.getAnimatedValue() as Float
            }

            else -> {
                target.alpha = animation.getAnimatedValue() as Float
            }
        }
    }
}
