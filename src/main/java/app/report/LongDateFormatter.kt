/*
 * Formats a Long timestamp with the default long log date format.
 */
package app.report

val LongDateFormatter: (Long) -> String = { DefaultDateFormats.DEFAULT_LOG_LONG_DATE_FORMAT.format(it) }
