/*
 * Wipes local data after the reset dialog: deletes the files in the pictures folder, clears every
 * database table and resets settings, then opens PIN setup.
 */
package cyvazo.pin

import android.os.Environment
import androidx.navigation.ActionOnlyNavDirections
import logging.AppLog
import com.bravenex.wapploxx.cyvazo.R
import cyvazo.settings.SettingsResetEdit
import java.io.File
import kotlinx.coroutines.withContext

internal suspend fun AskPinViewModel.deleteAppDataOnClick() {
    withContext(deleteAppDataUseCase.store) {
        // Each file is deleted in its own runCatching, so one failure does not stop the rest. The
        // outer block logs errors from listing the folder, and a null listing is skipped.
        kotlin.runCatching {
            File(deleteAppDataUseCase.context.filesDir, Environment.DIRECTORY_PICTURES).listFiles()?.forEach { file ->
                kotlin.runCatching { file.delete() }
            }
        }.onFailure {
            AppLog.e("Failed to delete pictures folder")
        }
        deleteAppDataUseCase.cyvazoDatabase.clearAllTables()
        deleteAppDataUseCase.cyvazoSettings.edit(SettingsResetEdit)
    }
    // Navigation runs only after withContext returns, so the wipe has finished first.
    appNavigator.navigate(ActionOnlyNavDirections(R.id.action_global_setupAppPinFragment))
}
