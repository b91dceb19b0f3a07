/*
 * Does the same as LockFavoredAction: each invoke hands the captured row's entity to the view
 * model's favorItem.
 */
package app.details

import com.bravenex.wapploxx.cyvazo.dto.WapploxxUsageHistory
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment

class LockFavoredReplayAction(
    private val fragment: ControlDetailsFragment,
    private val history: WapploxxUsageHistory
) : () -> Unit {
    override fun invoke() {
        fragment.viewModelOf().favorItem(history.entity)
    }
}
