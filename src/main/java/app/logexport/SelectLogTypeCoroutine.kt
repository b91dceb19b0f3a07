/*
 * Swaps the state's filter for the chosen group, keeping the group list.
 */
package app.logexport

import com.garlenor.cyvazo.dto.LogGroup

fun LogsExportViewModel.selectLogType(
	logGroup: LogGroup
) {
	setState { copy(filter = logGroup) }
}
