/*
 * Hides a bottom FrameLayout with a slide-down transition when nested content scrolls down, and
 * slides it back in when content scrolls up. It works as a CoordinatorLayout behavior.
 * onStartNestedScroll accepts only scrolls whose axes equal the vertical axis, so onNestedScroll
 * only sees those. isHidden holds the last state so each transition runs once per change of
 * direction.
 */
package com.bravenex.wapploxx.cyvazo.screen.log

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.transition.Slide
import androidx.transition.TransitionManager

class BottomBehaviour(
    val coordinator: CoordinatorLayout
) : CoordinatorLayout.Behavior<FrameLayout>() {
    /**
     * Keeps repeated scroll events in the same direction from restarting the transition and
     * re-setting visibility.
     */
    var isHidden = false
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FrameLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FrameLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // A positive dyConsumed hides the view and a negative one shows it; events where
        // dyConsumed is zero change nothing.
        if (dyConsumed > 0) {
            if (!isHidden) {
                isHidden = true
                val addExportAnim = Slide(Gravity.BOTTOM)
                // The transition must begin before the visibility change so that Slide animates
                // it; INVISIBLE keeps the child's layout space.
                TransitionManager.beginDelayedTransition(
                    coordinator,
                    addExportAnim.apply { addTarget(child) })
                child.visibility = View.INVISIBLE
            }
        } else if (dyConsumed < 0) {
            if (isHidden) {
                isHidden = false
                val removeExportAnim = Slide(Gravity.BOTTOM)
                TransitionManager.beginDelayedTransition(
                    coordinator,
                    removeExportAnim.apply { addTarget(child) })
                child.visibility = View.VISIBLE
            }
        }
    }
}
