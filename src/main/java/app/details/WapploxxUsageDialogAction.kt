/*
 * A no-argument callback that navigates from the control details screen to the wapploxx details
 * screen, passing the history entry's entity as the navigation argument.
 */
package app.details

import com.bravenex.wapploxx.cyvazo.dto.WapploxxUsageHistory
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment

class WapploxxUsageDialogAction(
    private val fragment: ControlDetailsFragment,
    private val history: WapploxxUsageHistory,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModelOf().appNavigator.navigate(
            ControlDetailsFragmentDirections.ActionControlDetailsFragmentToWapploxxDetailsFragment(
                (history.entity)
            )
        )
    }
}
