package app.settings

import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsViewModel

/** Changes the state of the skip-PIN setting. */
suspend fun skipPinChangedCoroutine(
    viewModel: AppSettingsViewModel,
    skipPin: Boolean
) {
    // Unlike biometrics, this writes through setFlag rather than an edit function.
    viewModel.cyvazoSettings.setFlag(skipPin)
}
