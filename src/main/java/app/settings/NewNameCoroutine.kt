package app.settings

import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsViewModel

/**
 * Update the username.
 *
 * @see [NewNameUpdate] for details about the update.
 */
suspend fun newNameCoroutine(
    viewModel: AppSettingsViewModel,
    name: String
) {
    // The name is passed on as given, with no trimming or empty check.
    viewModel.cyvazoSettings.edit(NewNameUpdate(name))
}
