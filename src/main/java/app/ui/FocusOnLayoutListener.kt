/*
 * One-shot layout listener that requests focus, then runs focusView now or once the window gains
 * focus.
 */
package app.ui

import android.view.View

internal class FocusOnLayoutListener(private val view: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // It is removed first, so later layouts don't repeat the focus request.
        v.removeOnLayoutChangeListener(this)
        view.requestFocus()
        if(view.hasWindowFocus()) view.focusView()
        else view.viewTreeObserver.addOnWindowFocusChangeListener(FocusOnWindowListener(view))
    }
}
