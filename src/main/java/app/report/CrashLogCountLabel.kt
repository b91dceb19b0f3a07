/*
 * Builds the crash-logs label showing how many entries are selected.
 */
package app.report

import app.barcode.proto.FirebaseInAppLogger

val CrashLogCountLabel = { selectedCount: Int -> FirebaseInAppLogger.toText("Attach crash logs ($selectedCount selected)") }
