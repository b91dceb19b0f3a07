/*
 * Keeps the timeline widget's time labels in step with horizontal scrolling by passing each new
 * scroll offset to it.
 */
package app.ui.anim;

import android.view.View;

import com.bravenex.wapploxx.cyvazo.widget.AbusVideoTimeline;

import intrinsics.Intrinsics;

public final class TimelineScrollListener implements View.OnScrollChangeListener{

    public final AbusVideoTimeline timeline;

    public TimelineScrollListener(AbusVideoTimeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int offset = AbusVideoTimeline.defaultOffset;
        Intrinsics.checkNotNullParameter(timeline, "this$0");
        // Only the new X offset is used; the vertical and previous offsets are ignored.
        timeline.updateTimeLabels(scrollX);
    }
}
