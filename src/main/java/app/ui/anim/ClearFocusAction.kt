/*
 * A callable action that removes focus from the given LocksFilter's filter input.
 */
package app.ui.anim

import com.bravenex.wapploxx.cyvazo.widget.LocksFilter

class ClearFocusAction(private val filter: LocksFilter) :
    () -> Unit {
    override fun invoke() {
        filter.binding.filterInput.clearFocus()
    }
}
