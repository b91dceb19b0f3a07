/*
 * Draws a circular progress ring: a gray full circle, a darker arc that starts at the top and runs
 * sweepAngle degrees clockwise, and two strokes forming an arrowhead at the top. The whole drawing
 * is turned counterclockwise by rotation degrees around the center. Callers drive rotation and
 * sweepAngle, and reset cancels and clears the animators list and restores a full, unrotated ring.
 */
package com.bravenex.wapploxx.cyvazo.widget

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R

class ArrowHeadProgress(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Inset from each edge; together with half the stroke width it keeps the ring's stroke inside
     * the view.
     */
    private val padding = App.dpToPx(10).toInt()
    val arrowLength = (App.dpToPx(5))

    private val backgroundPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = arrowLength
            color = ContextCompat.getColor(context, R.color.abus_gray)
        }
    }
    private val foregroundPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = arrowLength
            color = ContextCompat.getColor(context, R.color.abus_deep_gray)
        }
    }

    private var rotation : Float = 0f
    var currentRotation: Float
        get() = rotation
        set(value) { rotation = value }
    /**
     * Degrees covered by the foreground arc; 360 draws the whole ring.
     */
    var sweepAngle = 360f

    val animators = mutableListOf<Animator>()

    fun reset() {
        animators.forEach { animator ->
            animator.cancel()
        }
        animators.clear()
        rotation = 0f
        sweepAngle = 360f
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val strokeWidth = backgroundPaint.strokeWidth
        val offset = strokeWidth / 2

        canvas.rotate(-rotation, width / 2f, height / 2f)

        canvas.drawArc(
            offset + padding,
            offset + padding,
            (width - offset - padding),
            height - offset - padding,
            0f,
            360f,
            false,
            backgroundPaint
        )

        // 270 degrees is the top of the circle, because Android measures angles clockwise from the
        // rightward direction.
        canvas.drawArc(
            offset + padding,
            offset + padding,
            (width - offset - padding),
            (height - offset - padding),
            270f,
            sweepAngle,
            false,
            foregroundPaint
        )

        // Both strokes start at the ring's top point and run right by padding, one up and one
        // down, forming a point at the top of the ring.
        canvas.drawLine(
            width / 2f,
            offset + padding,
            width / 2f + padding,
            offset,
            foregroundPaint
        )
        canvas.drawLine(
            width / 2f,
            offset + padding,
            width / 2f + padding,
            padding * 2f + offset,
            foregroundPaint
        )
    }

    companion object
}
