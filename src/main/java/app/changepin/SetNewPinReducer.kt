/*
 * Reducer that returns a copy of the change-PIN state with newPin replaced; every other field
 * keeps its value.
 */
package app.changepin

import com.bravenex.wapploxx.cyvazo.screen.settings.changepin.ChangeAppPinViewModel

class SetNewPinReducer(private val pin : String) : (ChangeAppPinViewModel.State) -> ChangeAppPinViewModel.State {
    override fun invoke(p1: ChangeAppPinViewModel.State) : ChangeAppPinViewModel.State =
        p1.copy(newPin = pin)
}
