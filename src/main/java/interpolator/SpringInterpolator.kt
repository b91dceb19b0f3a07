package interpolator

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/**
 * A damped spring: overshoots the end value and settles on it. [amplitude] sets how fast the
 * swing dies down, [frequency] how often it swings.
 */
class SpringInterpolator(private val amplitude: Double, private val frequency: Double) : Interpolator {
	override fun getInterpolation(time: Float): Float =
		(-1 * exp(-time / amplitude) * cos(frequency * time) + 1).toFloat()
}
