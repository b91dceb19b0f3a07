/*
 * A single factory call gives the export screen's action to the PDF screen, which carries no
 * arguments; the class itself cannot be instantiated.
 */
package app.logexport

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bravenex.wapploxx.cyvazo.R

/**
 * Navigation actions out of the export screen.
 */
class LogsExportFragmentDirections private constructor() {
	companion object {
		fun actionExportFragmentToLogPdfFragment(): NavDirections =
			ActionOnlyNavDirections(R.id.action_exportFragment_to_logPdfFragment)
	}
}
