/*
 * A custom view that draws camera video records as filled bars along one horizontal axis spanning
 * a full day. The zoom level sets the view's total width as a multiple of the screen width, and
 * updateScale turns that width into pixelsPerSecond. onMeasure requests that width, and onDraw
 * uses pixelsPerSecond to place each record. setRecords replaces the list and redraws, while
 * changing zoom rescales, relayouts and redraws.
 */
package com.bravenex.wapploxx.cyvazo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.CameraVideoRecord
import logging.AppLog
import java.time.ZoneId

class TimelineView(
    context: Context,
    attributeSet: AttributeSet?
): View(context, attributeSet) {

    private val paint: Paint = Paint()

    /**
     * Heights and margin start in scaled-pixel units and are multiplied by scaledDensity in init;
     * updateScale overwrites the width.
     */
    private var timelineHeight = 90f
    private var timelineWidth = 2250f
    private var barHeight = 30f
    private var bottomMargin = 10f
    /**
     * Example: a 1080 px screen at Hours gives 6480 px / 86400 = 0.075 px per second, so one hour
     * spans 270 px.
     */
    var pixelsPerSecond = 0.0
        private set

    val records = mutableListOf<CameraVideoRecord>()

    var zoom: ZoomLevel = ZoomLevel.Hours
        set(value) {
            if (field == value)
                return

            field = value
            // The scale must be updated before requestLayout so that onMeasure reads the new
            // width.
            updateScale()
            requestLayout()
            invalidate()
        }

    init {
        paint.color = ContextCompat.getColor(context, R.color.abus_deep_gray)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL_AND_STROKE

        val scale = context.resources.displayMetrics.scaledDensity
        timelineHeight *= scale
        barHeight *= scale
        bottomMargin *= scale

        // Sets the initial width from the default Hours zoom.
        updateScale()
    }

    enum class ZoomLevel {
        Minutes, Hours, Days
    }

    // The timeline spans one day (86400 seconds) over a width that grows with the zoom level.
    private fun updateScale() {
        val widthPixels = context.resources.displayMetrics.widthPixels

        timelineWidth = when(zoom) {
            ZoomLevel.Minutes -> widthPixels * 120
            ZoomLevel.Hours -> widthPixels * 6
            ZoomLevel.Days -> widthPixels
        }.toFloat()

        pixelsPerSecond = timelineWidth.toDouble() / 86400
    }

    fun secondsToPixels(seconds: Int): Double {
        return seconds * pixelsPerSecond
    }

    fun pixelsToSeconds(pixels: Double): Int {
        // Truncates toward zero, so converting pixels to seconds and back can land slightly left
        // of the original pixel.
        return (pixels / pixelsPerSecond).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        records.forEach { record ->
            val startSeconds = record.startTime.atZone(ZoneId.systemDefault()).toLocalTime().toSecondOfDay()
            val endSeconds = record.endTime.atZone(ZoneId.systemDefault()).toLocalTime().toSecondOfDay()

            val start = secondsToPixels(startSeconds)
            // A record that runs past midnight is drawn to the day's end.
            val end = secondsToPixels(if (endSeconds < startSeconds) 86400 else endSeconds)

            // Each bar is barHeight tall and sits bottomMargin above the view's bottom edge.
            canvas.drawRect(start.toFloat(), height - bottomMargin - barHeight,
                end.toFloat(), height - bottomMargin, paint)
        }


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's measure spec can cap or override the desired timeline size.
        val widthAdjusted = resolveSizeAndState(timelineWidth.toInt(), widthMeasureSpec, 0);
        val heightAdjusted = resolveSizeAndState(timelineHeight.toInt(), heightMeasureSpec, 0);
        setMeasuredDimension(widthAdjusted, heightAdjusted);

        AppLog.log("Timeline measured")
    }

    /**
     * Replaces the current records rather than appending to them.
     */
    fun setRecords(recordCameras: List<CameraVideoRecord>) {
        records.clear()
        records.addAll(recordCameras)
        invalidate()
    }
}
