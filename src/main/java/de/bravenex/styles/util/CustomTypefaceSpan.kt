/*
 * Sets a typeface on a paint and fakes any bold or italic style bit that the paint's previous
 * typeface had but the new one lacks.
 */
package de.bravenex.styles.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan protected constructor() : TypefaceSpan(null as String?) {

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, null)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, null)
    }

    fun applyTypeface(paint: Paint, typeface: Typeface?) {
        val oldStyle: Int
        val old = paint.typeface
        oldStyle = old?.style ?: 0

        // Example: an old BOLD_ITALIC (3) and a new ITALIC (2) give 3 and not 2 = 1, so only fake
        // bold is set.
        val fake = oldStyle and typeface!!.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeface
    }
}
