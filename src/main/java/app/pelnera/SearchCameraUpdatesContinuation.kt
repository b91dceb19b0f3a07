/*
 * Runs a camera database update from settings: logs the check, shows a wait dialog, calls
 * updateCameraModels(true), then stores the last update time and database version in the screen
 * state.
 */
package app.pelnera

import app.analytics2.AnalyticsEvent
import com.bravenex.wapploxx.cyvazo.R
import logging.AppLog
import com.bravenex.wapploxx.cyvazo.screen.settings.pelnera.PelneRaViewModel

suspend fun SearchCameraUpdatesContinuation(viewModel: PelneRaViewModel) {
    viewModel.analyticsManager.logEvent(AnalyticsEvent.CheckedForUpdatesEvent())
    try {
        viewModel.dialogManager.showProgressDialog(R.string.common_wait)
        viewModel.cameraModelsManager.updateCameraModels(true)
        viewModel.setState { copy(
            lastUpdated = viewModel.cameraModelsManager.lastUpdateTime(),
            cameraDatabaseVersion = viewModel.cameraModelsManager.supportedModels.version
        ) }
        viewModel.dialogManager.dismissProgressDialog()
        viewModel.dialogManager.showInfoDialogResource(R.string.common_success)
    } catch (exc: Exception) {
        viewModel.dialogManager.dismissProgressDialog()
        viewModel.dialogManager.showInfoDialogResource(R.string.notes_database_err)
        AppLog.error(exc)
    }
}
