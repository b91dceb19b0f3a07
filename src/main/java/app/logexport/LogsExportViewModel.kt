/*
 * Keeps the export screen's state, meaning the selected log filter and the available groups. The
 * control and groups are supplied through the assisted factory, and the other dependencies are
 * injected. The package's extension functions read this state and the public dependencies.
 */
package app.logexport

import android.app.Application
import app.analytics2.AnalyticsManager
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import app.logs.DownloadLogsUseCase
import app.screen.StateHolder
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.garlenor.cyvazo.dto.LogGroup
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The first group becomes the initial filter, so an empty logGroups makes first() throw during
 * construction.
 */
class LogsExportViewModel @AssistedInject constructor(
	@Assisted val controlWithUser: ControlWithUser,
	@Assisted val logGroups: List<LogGroup>,
	val cyvazoApi: DownloadLogsUseCase,
	val application: Application,
	val analyticsManager: AnalyticsManager,
	val dialogManager: DialogManager,
	val appNavigator: AppNavigator
) :
	StateHolder<LogsExportViewModel.LogState>(LogsExportViewModel.LogState(logGroups.first(), logGroups)) {

	@AssistedFactory
	interface LogsExportViewModelFactory {
		fun create(
			controlWithUser: ControlWithUser,
			logGroups: List<LogGroup>
		): LogsExportViewModel
	}

	data class LogState(
		val filter: LogGroup,
		val logGroups: List<LogGroup>
	)
}
