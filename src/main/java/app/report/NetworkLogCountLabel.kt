/*
 * Builds the network-logs label showing how many entries are selected.
 */
package app.report

import app.barcode.proto.FirebaseInAppLogger

val NetworkLogCountLabel = { selectedCount: Int -> FirebaseInAppLogger.toText("Attach network logs ($selectedCount selected)") }
