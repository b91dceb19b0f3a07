/*
 * Draws fixed timeline marks as filled rectangles, each centered on its x position. A full-height
 * bar at the horizontal center uses the gray paint. Short mid-gray ticks sit at a quarter and
 * three quarters of the width, hanging from the top edge and rising from the bottom edge. Tick
 * sizes are fixed once in the constructor, and onDraw reads the current width and height on every
 * pass.
 */
package com.bravenex.wapploxx.cyvazo.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.bravenex.wapploxx.cyvazo.R

/**
 * Draws a full-height center line and short ticks at the top and bottom
 * at a quarter and three quarters of the width.
 */
class AbusTimelineIndicators(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet) {
    private val grayPaint = Paint()
    private val midGrayPaint = Paint()

    private var tickWidth: Float = 2f
    private var tickHeight: Float = 10f

    init {
        grayPaint.run {
            color = ContextCompat.getColor(context, R.color.abus_gray)
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
        }

        midGrayPaint.run {
            color = ContextCompat.getColor(context, R.color.abus_mid_gray)
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
        }

        // Scales the 2 and 10 defaults by the system display density to get pixels. At density 3
        // the ticks become 6px wide and 30px tall.
        Resources.getSystem().displayMetrics.density.run {
            tickWidth *= this
            tickHeight *= this
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Center bar: on a 300px-wide view with 6px ticks, it spans x 147 to 153 down the whole
        // height.
        canvas.drawRect(
            (width / 2f) - (tickWidth / 2f),
            0f,
            (width / 2f) + (tickWidth / 2f),
            height.toFloat(),
            grayPaint
        )

        canvas.drawRect(
            (width * 0.25f) - (tickWidth / 2f),
            0f,
            (width * 0.25f) + (tickWidth / 2f),
            tickHeight,
            midGrayPaint
        )

        // Bottom ticks start tickHeight above the bottom edge, so on a view shorter than
        // tickHeight they overlap the top ticks.
        canvas.drawRect(
            (width * 0.25f) - (tickWidth / 2f),
            height.toFloat() - tickHeight,
            (width * 0.25f) + (tickWidth / 2f),
            height.toFloat(),
            midGrayPaint
        )

        canvas.drawRect(
            (width * 0.75f) - (tickWidth / 2f),
            0f,
            (width * 0.75f) + (tickWidth / 2f),
            tickHeight,
            midGrayPaint
        )

        canvas.drawRect(
            (width * 0.75f) - (tickWidth / 2f),
            height.toFloat() - tickHeight,
            (width * 0.75f) + (tickWidth / 2f),
            height.toFloat(),
            midGrayPaint
        )
    }
}
