package app.report

import app.barcode.proto.f5_2

/**
 * The count is inserted as is. 0 gives "Attach crash logs (0 selected)".
 */
val CrashLogCountLabel = { selectedCount: Int -> f5_2.p("Attach crash logs ($selectedCount selected)") }
