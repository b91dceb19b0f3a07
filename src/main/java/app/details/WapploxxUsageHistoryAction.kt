/*
 * A no-argument callback that asks the fragment's view model to open the wapploxx behind a usage
 * history entry.
 */
package app.details

import com.bravenex.wapploxx.cyvazo.dto.WapploxxUsageHistory
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment

class WapploxxUsageHistoryAction(
    private val fragment: ControlDetailsFragment,
    private val history: WapploxxUsageHistory,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModelOf().openWapploxx(history.entity)
    }
}
