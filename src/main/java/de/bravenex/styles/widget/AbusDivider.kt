/*
 * A view whose whole background is a solid abus_light_gray color drawable.
 */
package de.bravenex.styles.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View

import com.bravenex.wapploxx.cyvazo.R

class AbusDivider(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    init {
        background = ColorDrawable(context.getColor(R.color.abus_light_gray))
    }
}
