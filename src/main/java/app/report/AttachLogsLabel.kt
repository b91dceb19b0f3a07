/*
 * Builds the attach-logs label, adding the title only when it is non-null, plus the selected
 * count.
 */
package app.report

import app.barcode.proto.FirebaseInAppLogger

val AttachLogsLabel = { title: String?, selectedCount: Int ->
    val label = title?.let { "Attach logs: $title" } ?: "Attach logs"
    FirebaseInAppLogger.toText("$label ($selectedCount selected)")
}
