package app.control.settings

import com.bravenex.wapploxx.cyvazo.screen.settings.control.ControlSettingsFragment

/**
 * Method for subscribing to changes on state from control settings.
 */
suspend fun ControlSettingsFragment.observeState() {
    // Every state emission rewrites all three input fields.
    viewModel.state.collect(InputFieldsCollector(this))
}
