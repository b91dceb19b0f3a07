/*
 * A callback that navigates from the control details screen to the Valsator details screen,
 * passing the captured history row's entity as the navigation argument.
 */
package app.details

import com.bravenex.wapploxx.cyvazo.dto.WapploxxUsageHistory
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment

class OpenWapploxxDetailsAction(
    private val fragment: ControlDetailsFragment,
    private val history: WapploxxUsageHistory
) : () -> Unit {
    override fun invoke() {
        fragment.viewModelOf().appNavigator.navigate(
            ControlDetailsFragmentDirections.ActionControlDetailsFragmentToValsatorDetailsFragment(history.entity)
        )
    }
}
