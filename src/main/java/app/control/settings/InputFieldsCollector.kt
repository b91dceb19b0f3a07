/*
 * Copies the control name and the user's username and password from each emitted state into the
 * three input fields.
 */
package app.control.settings

import com.bravenex.wapploxx.cyvazo.screen.settings.control.ControlSettingsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collect changes to state for binding to input fields.
 */
class InputFieldsCollector(private val fragment: ControlSettingsFragment) : FlowCollector<ControlSettingsViewModel.State>{
    override suspend fun emit(value: ControlSettingsViewModel.State) {
        // Every emission overwrites all three fields, so whatever the user typed is replaced
        // whenever the state changes.
        fragment.binding.controlName.setInputValue(value.controlEntity.name, false)
        fragment.binding.controlUsername.setInputValue(value.userEntity.username, false)
        fragment.binding.controlPassword.setInputValue(value.userEntity.password, false)
    }

}
