package app.logexport

import app.analytics2.AnalyticsEvent
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.AbusPdfLogItem
import zj.a_2
import java.io.OutputStream

suspend fun LogsExportViewModel.exportLogs(
	countOfLogs: Int,
	stream: OutputStream
) {
	try {
		dialogManager.showProgressDialog(R.string.logs_export_loading)
		// Requests entries from offset 0, at most countOfLogs, for the currently selected filter.
		val logData =
			cyvazoApi.downloadLogs(controlWithUser.controlEntity.id, state.filter.id, 0, countOfLogs)
				.data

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

		PdfReportBuilder(logDataTransformed, application, state.filter).generatePdf(stream)
		analyticsManager.logEvent(AnalyticsEvent.LogsExportedEvent())
		dialogManager.dismissProgressDialog()
		appNavigator.navigate(LogsExportFragmentDirections.actionExportFragmentToLogPdfFragment())
	} catch (e: Exception) {
		a_2.d(e)
		dialogManager.dismissProgressDialog()
		dialogManager.showInfoDialogResource(R.string.logs_export_err_failed)
	}
}
