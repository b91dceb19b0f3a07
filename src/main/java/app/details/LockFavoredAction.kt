/*
 * A no-argument callback that passes the captured history row's entity to the view model's
 * favorItem each time it is invoked.
 */
package app.details

import com.bravenex.wapploxx.cyvazo.dto.WapploxxUsageHistory
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment

class LockFavoredAction(
    private val fragment: ControlDetailsFragment,
    private val history: WapploxxUsageHistory
) : () -> Unit {
    override fun invoke() {
        fragment.viewModelOf().favorItem(history.entity)
    }
}
