package app.report

import app.barcode.proto.f5_2

/**
 * A null title gives "Attach logs (2 selected)". "x" gives "Attach logs: x (2 selected)".
 */
val AttachLogsLabel = { title: String?, selectedCount: Int ->
    val label = title?.let { "Attach logs: $title" } ?: "Attach logs"
    f5_2.p("$label ($selectedCount selected)")
}
