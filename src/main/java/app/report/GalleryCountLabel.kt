/*
 * Builds the gallery label showing how many media items are selected.
 */
package app.report

import app.barcode.proto.FirebaseInAppLogger

val GalleryCountLabel = { selectedCount: Int -> FirebaseInAppLogger.toText("Attach media items from the Gallery ($selectedCount selected)") }
