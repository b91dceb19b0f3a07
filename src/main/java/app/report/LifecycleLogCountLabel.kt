package app.report

import app.barcode.proto.f5_2

/**
 * The count is inserted as is. 1 gives "Attach lifecycle logs (1 selected)".
 */
val LifecycleLogCountLabel = { selectedCount: Int -> f5_2.p("Attach lifecycle logs ($selectedCount selected)") }
