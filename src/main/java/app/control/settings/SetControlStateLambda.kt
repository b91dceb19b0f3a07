/*
 * Replaces the user part of a settings state with a fixed ControlUserEntity and keeps the control
 * entity, for use as a state-update function.
 */
package app.control.settings

import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity

/**
 * Method for setting state of control settings fragment
 */
class SetControlStateLambda(
    private val userEntity: ControlUserEntity
) : (ControlSettingsViewModel.State) -> ControlSettingsViewModel.State {
    override fun invoke(state: ControlSettingsViewModel.State) =
        ControlSettingsViewModel.State(state.controlEntity, userEntity)
}
