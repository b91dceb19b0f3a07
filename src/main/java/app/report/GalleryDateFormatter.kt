/*
 * Formats a Long timestamp with the default gallery date format.
 */
package app.report

val GalleryDateFormatter: (Long) -> String = { DefaultDateFormats.DEFAULT_GALLERY_DATE_FORMAT.format(it) }
