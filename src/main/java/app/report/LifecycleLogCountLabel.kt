/*
 * Builds the lifecycle-logs label showing how many entries are selected.
 */
package app.report

import app.barcode.proto.FirebaseInAppLogger

val LifecycleLogCountLabel = { selectedCount: Int -> FirebaseInAppLogger.toText("Attach lifecycle logs ($selectedCount selected)") }
