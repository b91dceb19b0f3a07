package app.settings

import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsViewModel

/** Clears the current profile photo. */
suspend fun clearPhotoCoroutine(viewModel: AppSettingsViewModel) {
    // Null is the cleared state; savePhotoCoroutine writes a path through the same call.
    viewModel.cyvazoSettings.updateHeaderImage(null)
}
