/*
 * Names a crash log file from its crash date and its id.
 */
package app.report

val CrashLogFileName = { crashDate: Long, id: String ->
    "crashLog_${DateFormats.getFormat(DateFormats.fileDatePattern).format(crashDate)}_$id"
}
