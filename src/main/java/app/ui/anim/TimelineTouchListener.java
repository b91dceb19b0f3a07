/*
 * Forwards every touch on the timeline to the widget's static touch handler, together with its
 * view binding.
 */
package app.ui.anim;

import android.view.MotionEvent;
import android.view.View;

import bindings.WidgetTimelineBinding;

import com.bravenex.wapploxx.cyvazo.widget.AbusVideoTimeline;

public final class TimelineTouchListener implements View.OnTouchListener{

    public final AbusVideoTimeline timeline;
    public final WidgetTimelineBinding handler;

    public TimelineTouchListener(AbusVideoTimeline timeline, WidgetTimelineBinding handler) {
        this.timeline = timeline;
        this.handler = handler;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AbusVideoTimeline.handleTouch(timeline, handler, view, motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
