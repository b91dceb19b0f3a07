package app.report

import app.barcode.proto.f5_2

/**
 * The count is inserted as is. 2 gives "Attach network logs (2 selected)".
 */
val NetworkLogCountLabel = { selectedCount: Int -> f5_2.p("Attach network logs ($selectedCount selected)") }
