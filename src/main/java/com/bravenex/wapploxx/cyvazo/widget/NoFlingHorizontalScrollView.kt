/*
 * A horizontal scroll view that drops ACTION_UP before HorizontalScrollView handles it, skipping
 * the release handling where that class starts a fling.
 */
package com.bravenex.wapploxx.cyvazo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class NoFlingHorizontalScrollView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent): Boolean =
        when (ev.action) {
            MotionEvent.ACTION_UP -> false
            else -> super.onTouchEvent(ev)
        }

}
