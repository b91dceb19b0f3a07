/*
 * Names a bug report file from its date, formatted with the file date pattern.
 */
package app.report

val BugReportFileName = { currentDate: Long ->
    "bugReport_${DateFormats.getFormat(DateFormats.fileDatePattern).format(currentDate)}"
}
