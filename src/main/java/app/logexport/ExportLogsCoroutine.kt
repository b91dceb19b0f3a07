package app.logexport

import app.analytics2.AnalyticsEvent
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.AbusPdfLogItem
import com.bravenex.wapploxx.cyvazo.dto.LogEntity
import app.result.ApiResult
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.coroutines.Continuation
import java.io.OutputStream

suspend fun LogsExportViewModel.exportLogs(
	countOfLogs: Int,
	stream: OutputStream
) {
	try {
		dialogManager.showProgressDialog(R.string.logs_export_loading)
		// Requests entries from offset 0, at most countOfLogs, for the currently selected filter.
		// A failed download fails the cast and ends in the export-failed dialog below.
		val logData =
			(cyvazoApi.downloadLogs(controlWithUser.controlEntity.deviceId, state.value.filter.id, 0, countOfLogs)
				as ApiResult.Success<List<LogEntity>>).data

		val logDataTransformed = logData.map {
			AbusPdfLogItem(
				it.date.toEpochMilli(),
				it.wapploxx ?: "",
				it.username,
				it.camera,
				it.event
			)
		}

		// An empty result writes nothing to the stream and skips analytics and navigation.
		if (logDataTransformed.isEmpty()) {
			dialogManager.dismissProgressDialog()
			dialogManager.showInfoDialogResource(R.string.logs_export_err_nologs)
			return
		}

		PdfReportBuilder(logDataTransformed, application, state.value.filter).generatePdf(stream)
		analyticsManager.logEvent(AnalyticsEvent.LogsExportedEvent())
		dialogManager.dismissProgressDialog()
		appNavigator.navigate(LogsExportFragmentDirections.actionExportFragmentToLogPdfFragment())
	} catch (e: Exception) {
		Timber.e(e)
		dialogManager.dismissProgressDialog()
		dialogManager.showInfoDialogResource(R.string.logs_export_err_failed)
	}
}

/**
 * The export launched by the export button: [exportLogs] of [viewModel] with the chosen count,
 * writing to [stream]. [completion] is the continuation slot of the launching call; callers pass
 * null.
 */
class ExportLogsCoroutine(
	private val viewModel: LogsExportViewModel,
	private val countOfLogs: Int,
	private val stream: OutputStream,
	@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = viewModel.exportLogs(countOfLogs, stream)
}
