/*
 * Binds a timeline widget: a TimelineView, a NoFlingHorizontalScrollView, three time labels
 * (start, end, current) and three image views (previous, next, zoom), all under a ConstraintLayout
 * root. inflate creates the tree and passes it to bind, which resolves the eight children by id in
 * a fixed order and throws on the first one absent; the root cast runs only after all are found.
 * The binding only holds views and attaches no listeners.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.widget.NoFlingHorizontalScrollView
import com.bravenex.wapploxx.cyvazo.widget.TimelineView

/** View binding of layout widget_timeline, written by hand in the form the build tools generate. */
class WidgetTimelineBinding(
    private val rootView: ConstraintLayout,
    @JvmField val widgetTimeline: TimelineView,
    @JvmField val widgetTimelineCurrentTime: AppCompatTextView,
    @JvmField val widgetTimelineEndTime: AppCompatTextView,
    @JvmField val widgetTimelineNext: AppCompatImageView,
    @JvmField val widgetTimelinePrevious: AppCompatImageView,
    @JvmField val widgetTimelineScroll: NoFlingHorizontalScrollView,
    @JvmField val widgetTimelineStartTime: AppCompatTextView,
    @JvmField val widgetTimelineZoom: AppCompatImageView,
) : ViewBinding {

    /**
     * Narrows the root to ConstraintLayout so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WidgetTimelineBinding {
            val root = inflater.inflate(R.layout.widget_timeline, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): WidgetTimelineBinding {
            // widget_timeline is checked first, so a layout lacking it fails before any of the
            // seven other ids is looked up.
            val widgetTimeline = ViewBindings.findChildViewById<TimelineView>(rootView, R.id.widget_timeline)
                ?: return missing(rootView, R.id.widget_timeline)
            val widgetTimelineCurrentTime = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.widget_timeline_current_time)
                ?: return missing(rootView, R.id.widget_timeline_current_time)
            val widgetTimelineEndTime = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.widget_timeline_end_time)
                ?: return missing(rootView, R.id.widget_timeline_end_time)
            val widgetTimelineNext = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.widget_timeline_next)
                ?: return missing(rootView, R.id.widget_timeline_next)
            val widgetTimelinePrevious = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.widget_timeline_previous)
                ?: return missing(rootView, R.id.widget_timeline_previous)
            // The scroll view is looked up separately from the TimelineView, so both ids must
            // exist in the layout for binding to succeed.
            val widgetTimelineScroll = ViewBindings.findChildViewById<NoFlingHorizontalScrollView>(rootView, R.id.widget_timeline_scroll)
                ?: return missing(rootView, R.id.widget_timeline_scroll)
            val widgetTimelineStartTime = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.widget_timeline_start_time)
                ?: return missing(rootView, R.id.widget_timeline_start_time)
            val widgetTimelineZoom = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.widget_timeline_zoom)
                ?: return missing(rootView, R.id.widget_timeline_zoom)
            // Eight arguments go positionally; the three time labels and the three image views
            // each share a type and could be swapped among themselves without a compile error.
            return WidgetTimelineBinding(rootView as ConstraintLayout, widgetTimeline, widgetTimelineCurrentTime, widgetTimelineEndTime, widgetTimelineNext, widgetTimelinePrevious, widgetTimelineScroll, widgetTimelineStartTime, widgetTimelineZoom)
        }

        /**
         * Returns Nothing so each lookup can end in ?: return missing(...); for an absent zoom
         * view the message ends in :id/widget_timeline_zoom.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
