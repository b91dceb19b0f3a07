/*
 * Draws four L-shaped corner brackets inset from the view's edges, as a frame over the content
 * behind it. Each time onDraw runs, it rebuilds the inset rectangle from the current width and
 * height. It then builds one Path from the four corners and strokes it once with cornerPaint. Each
 * corner goes from the tip of its vertical arm to the corner point and on to the tip of its
 * horizontal arm. The reverse flag points the vertical arm upward for the bottom corners.
 */
package com.bravenex.wapploxx.cyvazo.screen.add

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.bravenex.wapploxx.cyvazo.App.Companion.dpToPx
import com.bravenex.wapploxx.cyvazo.R

class QrScannerOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val cornerLength = dpToPx(36)

    private val cornerPaint: Paint = Paint(Paint.DITHER_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.abus_light_blue)
        strokeWidth = dpToPx(3).toFloat()
        alpha = 255
        strokeJoin = Paint.Join.MITER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cornerOffset = dpToPx(32)
        val left = cornerOffset.toFloat()
        val top = cornerOffset.toFloat()
        // Right and bottom are measured in from the far edges. For example, with a 96 px offset in
        // a 1080 px wide view, right is 984.
        val right = width - cornerOffset.toFloat()
        val bottom = height - cornerOffset.toFloat()

        val path = Path()

        // Top left
        path.addLeftCornerToPath(left, top)

        // Top right
        path.addRightCornerToPath(right, top)

        // Bottom left
        path.addLeftCornerToPath(left, bottom, true)

        // Bottom right
        path.addRightCornerToPath(right, bottom, true)

        canvas.drawPath(path, cornerPaint)
    }

    private fun Path.addLeftCornerToPath(left: Float, top: Float, reverse: Boolean = false) {
        if (reverse) {
            moveTo(left, top - cornerLength.toFloat())
            lineTo(left, top)
            lineTo(left + cornerLength, top)
        } else {
            moveTo(left, top + cornerLength.toFloat())
            lineTo(left, top)
            lineTo(left + cornerLength, top)
        }
    }

    /**
     * This mirrors the left corner. The horizontal arm is drawn first, running leftward from the
     * corner, and then the vertical arm.
     */
    private fun Path.addRightCornerToPath(right: Float, top: Float, reverse: Boolean = false) {
        if (reverse) {
            moveTo(right - cornerLength, top)
            lineTo(right, top)
            lineTo(right, top - cornerLength.toFloat())
        } else {
            moveTo(right - cornerLength, top)
            lineTo(right, top)
            lineTo(right, top + cornerLength.toFloat())
        }
    }
}
