package app.report

import app.barcode.proto.f5_2

/**
 * The count is inserted as is. 3 gives "Attach media items from the Gallery (3 selected)".
 */
val GalleryCountLabel = { selectedCount: Int -> f5_2.p("Attach media items from the Gallery ($selectedCount selected)") }
