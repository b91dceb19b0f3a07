/*
 * Each call builds a new anti-aliased Paint with round caps and a stroke in the abus_open_green
 * colour.
 */
package app.ui.anim

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.widget.ArrowHeadProgress

class GreenStrokePaintProvider(
    val context: Context,
    val progress: ArrowHeadProgress
) : () -> Paint {
    override fun invoke(): Paint {
        return Paint().apply {
            color = ContextCompat.getColor(context, R.color.abus_open_green)
            // The width is read from arrowLength at call time, so a Paint made earlier keeps its
            // old width if arrowLength changes later.
            strokeWidth = progress.arrowLength
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }
}
