/*
 * Reducer that returns a copy of the state with only autoLoginCompositeId set to the given id,
 * which may be null.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.autologin

class SelectedSystemIdSetter(private val systemId: String?) : (AutoLoginViewModel.State) -> AutoLoginViewModel.State {
    override fun invoke(state: AutoLoginViewModel.State): AutoLoginViewModel.State =
        state.copy(
            autoLoginCompositeId = systemId
        )
}
