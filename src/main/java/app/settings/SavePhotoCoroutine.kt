package app.settings

import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsViewModel

/** Save the current profile photo using its [path]. */
suspend fun savePhotoCoroutine(
    viewModel: AppSettingsViewModel,
    path: String?
) {
    // A null path has the same effect as clearPhotoCoroutine, since both pass it to
    // updateHeaderImage.
    viewModel.cyvazoSettings.updateHeaderImage(path)
}
