/*
 * Reducer that returns a copy of the change-PIN state with its pin field replaced by the given
 * value.
 */
package app.changepin

import com.bravenex.wapploxx.cyvazo.screen.settings.changepin.ChangeAppPinViewModel

class SetOldPinReducer(private val pin : String) : (ChangeAppPinViewModel.State) -> ChangeAppPinViewModel.State{
    override fun invoke(p1: ChangeAppPinViewModel.State) = p1.copy(pin = pin)
}
