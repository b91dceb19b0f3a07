/*
 * Waits for the window to gain focus, then calls focusView on the view and unregisters itself, so
 * it acts only once.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver

internal class FocusOnWindowListener(private val  view: View) : ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if(hasFocus) {
            view.focusView()
            view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        }
    }

}
