/*
 * A no-argument callback that, when run, passes a hotkey history entry's entity to the fragment
 * view model's favorItem.
 */
package app.details

import com.bravenex.wapploxx.cyvazo.dto.HotKeyUsageHistory
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment

class HotKeyUsageHistoryAction(private val fragment: ControlDetailsFragment, private val history: HotKeyUsageHistory) :
    ()
    -> Unit {
    override fun invoke() {
        fragment.viewModelOf().favorItem(history.entity)
    }
}
