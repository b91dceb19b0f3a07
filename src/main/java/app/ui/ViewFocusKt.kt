/*
 * Posts a FocusRequestRunnable only while the view already holds focus.
 */
package app.ui

import android.view.View

internal fun View.focusView() {
    if(isFocused) {
        post(FocusRequestRunnable(this))
    }
}
