/*
 * Cross-fades two views while a NestedScrollView scrolls: a content view fades out and a toolbar
 * title fades in over the first fadingView height of scroll. The views are held weakly. The scroll
 * listener is attached in the owner's onStart and removed in onStop, so it fires only while the
 * owner is started.
 */
package de.bravenex.styles.util

import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.lang.ref.WeakReference

import kotlin.math.min

class FadingTitleBehaviour(
    lifecycleOwner: LifecycleOwner,
    scrollView: NestedScrollView,
    fadingView: View,
    toolbarTitle: View
) : NestedScrollView.OnScrollChangeListener, DefaultLifecycleObserver {

    private val fadingView: WeakReference<View>
    private val toolbarTitle: WeakReference<View>
    private val scrollView: WeakReference<NestedScrollView>

    init {
        this.fadingView = WeakReference(fadingView)
        this.toolbarTitle = WeakReference(toolbarTitle)
        this.scrollView = WeakReference(scrollView)

        // The owner must be a Fragment; any other LifecycleOwner fails this cast.
        lifecycleOwner as Fragment
        lifecycleOwner.lifecycle.addObserver(this)

        fadingView.alpha = 1f
        toolbarTitle.alpha = 0f
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val fadingView = fadingView.get() ?: return
        val toolbarTitle = toolbarTitle.get() ?: return

        val fadingHeight = fadingView.height.toFloat()

        // Before layout the height is 0, so this guard keeps the division below from using it.
        if (fadingHeight <= 0) return

        // Example: height 200 and scrollY 50 give 0.25, so fadingView alpha becomes 0.75 and title
        // alpha 0.25; scrollY 400 is capped at 1.
        val progress = min(scrollY / fadingHeight, 1f)

        val inverse = 1 - progress

        fadingView.alpha = inverse
        toolbarTitle.alpha = progress
    }

    override fun onStart(owner: LifecycleOwner) {
        scrollView.get()?.setOnScrollChangeListener(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        scrollView.get()?.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
    }
}
