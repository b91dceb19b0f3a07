/*
 * Saves the chosen central as the auto-login composite id, or null, then navigates back one
 * screen.
 */
package autologin.list

import com.bravenex.wapploxx.cyvazo.screen.settings.autologin.AutoLoginViewModel

suspend fun setAutoLoginForCentral(
    viewModel: AutoLoginViewModel,
    central: String?,
) {
    viewModel.cyvazoSettings.edit {
        copy(autoLoginCompositeId = central)
    }
    viewModel.appNavigator.back(1)
}
