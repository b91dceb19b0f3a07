package app.settings

import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsViewModel
import cyvazo.settings.SetToggleEdit

/**
 * Changes the state of the biometrics setting.
 *
 * @see [SetToggleEdit] for details about the settings update.
 */
suspend fun biometricsChangedCoroutine(
    viewModel: AppSettingsViewModel,
    enabled: Boolean
) {
    // The new state goes through edit as a SetToggleEdit, the same path the name update uses.
    viewModel.cyvazoSettings.edit(SetToggleEdit(enabled))
}
