/*
 * A no-argument callback that asks the fragment's view model to open the entity from the captured
 * usage-history row.
 */
package app.details

import com.bravenex.wapploxx.cyvazo.dto.WapploxxUsageHistory
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment

class HotkeyFavoredAction(
    private val fragment: ControlDetailsFragment,
    private val history: WapploxxUsageHistory
) : () -> Unit {
    override fun invoke() {
        fragment.viewModelOf().openWapploxx(history.entity)
    }
}
