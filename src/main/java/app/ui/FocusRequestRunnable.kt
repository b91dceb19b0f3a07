/*
 * When run, asks the system input method service to show the soft keyboard for one view.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows the soft keyboard for the focused view.
 */
internal class FocusRequestRunnable(private val view: View) : Runnable {
    /**
     * If the service is missing, the call does nothing.
     */
    override fun run() {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
