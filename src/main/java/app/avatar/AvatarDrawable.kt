/*
 * Draws a filled shape in the builder's background colour, an optional thin border and centred
 * white initials. The text typeface and the border colour are taken from the builder once, at
 * construction. The border flag, the text and the text size are read from the builder again on
 * every draw, and the text height follows the current bounds unless a size is set.
 */
package app.avatar

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.Shape

/**
 * The initials of a name drawn over a filled shape, for rows that have no picture. [resId] names
 * the colour of the border that [AvatarDrawableBuilder.withBorder] asks for.
 */
class AvatarDrawable(private val builder: AvatarDrawableBuilder) : ShapeDrawable(builder.shape) {

	class AvatarDrawableBuilder {
		var backgroundColor = Color.GRAY
		var typeface: Typeface? = null
		/**
		 * Any value of 0 or below means the text size follows the bounds height at draw time.
		 */
		var textSize = -1
		var shape: Shape = RectShape()
		var resId = 0
		var text = ""
		var bold = false
		var border = false

		fun bold() = apply { bold = true }

		fun withBorder() = apply { border = true }
	}

	private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = Color.WHITE
		textAlign = Paint.Align.CENTER
		typeface = Typeface.create(builder.typeface, if (builder.bold) Typeface.BOLD else Typeface.NORMAL)
	}

	private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.STROKE
		strokeWidth = 2f
		// A resId of 0 leaves the border white.
		color = if (builder.resId != 0) Resources.getSystem().getColor(builder.resId, null) else Color.WHITE
	}

	init {
		paint.color = builder.backgroundColor
	}

	override fun draw(canvas: Canvas) {
		super.draw(canvas)
		val bounds = bounds
		if (builder.border) {
			// The shape is sized to the bounds and drawn from its own origin, so the canvas is
			// moved to the bounds' top-left corner and restored afterwards.
			builder.shape.resize(bounds.width().toFloat(), bounds.height().toFloat())
			canvas.save()
			canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
			builder.shape.draw(canvas, borderPaint)
			canvas.restore()
		}
		// For example, bounds 48 px high give 24 px text when no size is set.
		textPaint.textSize = if (builder.textSize > 0) builder.textSize.toFloat() else bounds.height() / 2f
		// ascent is negative and descent is positive, so subtracting their mean centres the glyphs
		// vertically; with ascent -18 and descent 5, y sits 6.5 px below the centre.
		val y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
		canvas.drawText(builder.text, bounds.exactCenterX(), y, textPaint)
	}
}
