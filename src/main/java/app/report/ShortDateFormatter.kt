/*
 * Formats a Long timestamp with the default short log date format.
 */
package app.report

val ShortDateFormatter: (Long) -> String = { DefaultDateFormats.DEFAULT_LOG_SHORT_DATE_FORMAT.format(it) }
