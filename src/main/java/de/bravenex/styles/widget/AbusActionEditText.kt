/*
 * An edit text that keeps the IME action on the Enter key. When unfocused, it draws an optional
 * bitmap just past the end of its last text line, or past the hint when the text is empty.
 */
package de.bravenex.styles.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.AppCompatEditText

class AbusActionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    private var endBitmap: Bitmap? = null
    private val endBitmapOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
    var endBitmapVisible: Boolean = true

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        // Clearing this flag lets the keyboard offer the editor action instead of a newline, even
        // for multi-line input.
        outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        return connection
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (endBitmap == null || hasFocus() || !endBitmapVisible) return

        val line = layout.lineCount - 1
        var lineWidth = layout.getLineWidth(line)

        // A zero width means the last line has no text, so the bitmap is placed after the measured
        // hint instead.
        if (lineWidth == 0f) {
            val hint = hint
            if (!(hint == null || hint.isEmpty())) {
                lineWidth = paint.measureText(hint.toString())
            }
        }

        val bitmap = endBitmap!!

        // x is 8dp right of the line's end; y puts the bitmap's bottom edge on the last line's
        // baseline.
        canvas.drawBitmap(
            bitmap,
            totalPaddingLeft + lineWidth + endBitmapOffset,
            (totalPaddingTop + layout.getLineBaseline(line) - bitmap.height).toFloat(),
            null
        )
    }

    fun setTextEndBitmap(bitmap: Bitmap) {
        endBitmap = bitmap
        setPadding(paddingLeft, paddingTop, bitmap.width, paddingBottom)
        requestLayout()
    }
}
