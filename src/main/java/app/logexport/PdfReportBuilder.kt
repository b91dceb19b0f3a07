/*
 * Renders a list of log items as a table in an A4 PDF and writes it to a stream. generatePdf
 * creates a fresh document and opens the first page through startPage, which draws the header
 * image, title, footer and column headings. It then writes one row per AbusPdfLogItem and starts a
 * new page after every rowsPerPage items. All text is placed at absolute page coordinates through
 * beginText2 and newLineAtOffset2, which share textOffsetX and textOffsetY to turn those positions
 * into the relative moves that PDF text operators need. The filter group changes only the third
 * column heading.
 */
package app.logexport

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextPaint
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.AbusPdfLogItem
import com.bravenex.wapploxx.cyvazo.dto.PdfItem
import com.garlenor.cyvazo.dto.LogGroup
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * The library is initialised once per builder, in init. Each generatePdf call replaces document
 * with a new one.
 */
class PdfReportBuilder(
    val items: List<PdfItem>,
    val context: Context,
    val filter: LogGroup
) {
    init {
        // The standard fonts below are read from the library's assets, which it can reach only
        // once initialised with a context.
        PDFBoxResourceLoader.init(context)
    }

    // Pdf
    private lateinit var document: PDDocument
    /**
     * Holds the position of the current text line relative to the text object's origin. beginText2
     * resets it and newLineAtOffset2 advances it, so it is meaningful only while a text object is
     * open.
     */
    private var textOffsetX = 0f
    private var textOffsetY = 0f

    // Header image
    private var headerImage: Bitmap? = null
    /**
     * This asset is decoded into headerImage on the first page and reused for later pages.
     */
    private val headerImageName = "pdfheader.png"

    // Line
    val rowsPerPage = 30
    /**
     * PDF coordinates start at the lower left corner, so the y values below count down from
     * pageSize.height, which is about 841.9 points for A4.
     */
    private val pageSize: PDRectangle = PDRectangle.A4
    private var leftMargin = 40f
    private var rightMargin = 40f
    private var titleOffset = 44f
    private var footerOffset = 30f
    /**
     * This is the distance from the page top to the table heading baseline. On A4 that baseline
     * sits near y 711.9.
     */
    private val tableTopOffset = 130
    private val dateColumnX = 40f
    /**
     * The columns start at these x positions: date at 40, event at 160, user or camera at 330 and
     * loxx at 455 points.
     */
    private val eventColumnX = 120 + dateColumnX
    private val userColumnX = eventColumnX + 170
    private val loxxColumnX = userColumnX + 125
    /**
     * Row n sits rowHeight * n below the heading, so row 30 lands near y 51.9, just above the
     * footer at y 30.
     */
    private val rowHeight = 22
    private val footerFontSize = 7f

    // Fonts
    private val titleFontSize = 18f
    private val tableFontSize = 8f
    private val bodyFontSize = 10f
    private val lineSpacingFactor = 1.2f


    private val boldFont: PDType1Font = PDType1Font.HELVETICA_BOLD
    private val regularFont: PDType1Font = PDType1Font.HELVETICA
    /**
     * The event heading and the event text share the bold font through this alias.
     */
    private val headerFont: PDType1Font = boldFont
    private val lineWidth = 1f

    /**
     * The text position restarts at the origin after BT, so the tracked offsets are reset too; an
     * already open text object makes beginText throw.
     */
    @Throws(IOException::class)
    private fun beginText2(contentStream: PDPageContentStream) {
        this.textOffsetX = 0f
        this.textOffsetY = 0f
        contentStream.beginText()
    }

    /**
     * Takes an absolute position and converts it into the relative move that newLineAtOffset
     * expects, because that operator moves from the start of the current line. For example, after
     * (40, 797.9), a call with (40, 776.3) emits (0, -21.6), and the offsets then equal the new
     * absolute position. The offsets must have been zeroed by beginText2 first.
     */
    @Throws(IOException::class)
    private fun newLineAtOffset2(contentStream: PDPageContentStream, tx: Float, ty: Float) {
        var tx = tx
        var ty = ty
        tx = tx - textOffsetX
        ty = ty - textOffsetY

        // Throws when no text object is open.
        contentStream.newLineAtOffset(tx, ty)
        textOffsetX = this@PdfReportBuilder.textOffsetX + tx
        textOffsetY = this@PdfReportBuilder.textOffsetY + ty
        Timber.d("Current offsets x:$textOffsetX, y:$textOffsetY")
    }

    /**
     * Appends a page to the document, draws the fixed page parts and returns the still-open
     * content stream for the rows.
     */
    private fun startPage(): PDPageContentStream {
        // Create page and add to document
        val page = PDPage(pageSize)
        document.addPage(page)

        // Contentstream
        val contentStream = PDPageContentStream(document, page)

        // Load and draw header image (resized to page width)
        val assets = context.assets
        // The image is decoded only once. If decoding yields null, the page is still built without
        // it.
        if (headerImage == null) {
            headerImage =
                assets.open(headerImageName).use { BitmapFactory.decodeStream(it) }
        }
        if (headerImage != null) {
            val bitmap = headerImage!!
            val desiredWidth = pageSize.width
            // Keeps the aspect ratio. For example, a 1190x200 bitmap scaled to the 595.3 point
            // page width becomes about 100 points tall and is drawn from y ≈ 741.9 up to the top
            // edge.
            val desiredHeight =
                pageSize.width / bitmap.width * bitmap.height.toFloat()

            // Header image as JPEG image object (quality 0.75). JPEG keeps no alpha, so a
            // bitmap with alpha gets its transparency as a separate mask image.
            val headerXObject = JPEGFactory.createFromImage(document, bitmap, 0.75f)
            val y = pageSize.height - desiredHeight
            // Scales the image to desiredWidth x desiredHeight with its lower left corner at (0, y).
            contentStream.drawImage(headerXObject, 0f, y, desiredWidth, desiredHeight)
        } else {
            Timber.e("Could not load pdf header image")
        }

        // The title, footer and table heading share one text object. Each line is placed by
        // absolute coordinates, so the order of the moves does not change where the text lands.
        beginText2(contentStream)
        // The title is drawn in white over the header image.
        contentStream.setNonStrokingColor(255, 255, 255)
        contentStream.setStrokingColor(255, 255, 255)
        contentStream.setFont(boldFont, titleFontSize)
        newLineAtOffset2(contentStream, leftMargin, pageSize.height - titleOffset)
        contentStream.showText(context.getString(R.string.defaut_wapploxx))
        newLineAtOffset2(
            contentStream,
            leftMargin,
            pageSize.height - titleOffset - titleFontSize * lineSpacingFactor
        )
        contentStream.showText(context.getString(R.string.pdf_title))

        // Footer
        contentStream.setNonStrokingColor(153, 153, 153)
        contentStream.setStrokingColor(153, 153, 153)
        contentStream.setFont(boldFont, footerFontSize)
        newLineAtOffset2(contentStream, leftMargin, footerOffset)
        contentStream.showText(context.getString(R.string.pdf_footer_copyright))

        // Table header
        contentStream.setNonStrokingColor(153, 153, 153)
        contentStream.setStrokingColor(153, 153, 153)
        val tableHeaderY = pageSize.height - tableTopOffset
        contentStream.setFont(regularFont, tableFontSize)
        newLineAtOffset2(contentStream, dateColumnX, tableHeaderY)
        contentStream.showText(context.getString(R.string.pdf_header_datetime))

        contentStream.setFont(headerFont, tableFontSize)
        newLineAtOffset2(contentStream, eventColumnX, tableHeaderY)
        contentStream.showText(context.getString(R.string.pdf_header_event))

        contentStream.setFont(regularFont, tableFontSize)
        // Recording logs show the camera instead of the user
        newLineAtOffset2(contentStream, userColumnX, tableHeaderY)
        // A case-insensitive match on "record" switches the heading to camera. Every other group
        // name gets the user heading.
        if (filter.name.equals("record", ignoreCase = true)) {
            contentStream.showText(context.getString(R.string.pdf_header_camera))
        } else {
            contentStream.showText(context.getString(R.string.pdf_header_user))
        }

        newLineAtOffset2(contentStream, loxxColumnX, tableHeaderY)
        contentStream.showText(context.getString(R.string.pdf_header_loxx))
        // The text object must end before path operators such as moveTo and stroke are used.
        contentStream.endText() // end text for header

        // Draw a horizontal line under table header
        contentStream.setNonStrokingColor(204, 204, 204) // rgb light grey (0xCCCCCC ~ 204,204,204)
        contentStream.setStrokingColor(204, 204, 204) // rgb light grey (0xCCCCCC ~ 204,204,204)
        contentStream.setLineWidth(lineWidth)
        // The line lies (22 * 0.3).toInt() = 6 points below the heading baseline.
        contentStream.moveTo(leftMargin, tableHeaderY - (rowHeight * 0.3).toInt())
        contentStream.lineTo(pageSize.width - rightMargin, tableHeaderY - (rowHeight * 0.3).toInt())
        contentStream.stroke()
        // The caller owns the returned stream and must close it before starting another page or
        // saving.
        return contentStream
    }

    /**
     * Builds the whole document and saves it to outputStream. The inner finally closes the last
     * page stream even if a row throws. The outer finally closes the document whether or not
     * saving succeeds.
     */
    fun generatePdf(outputStream: OutputStream) {
        document = PDDocument()
        try {

        // Loop through items, create new page if required.
        var lineNumber = 0
        // The first page is created before the loop, so an empty items list still yields one page
        // that holds only the headings.
        var contentStream = startPage()
        try {
        for (tableLine in items) {
            // The page break comes before the 31st, 61st and later items, so 65 items fill pages
            // of 30, 30 and 5 rows.
            if (lineNumber >= rowsPerPage) {
                contentStream.close()
                // Open a new content stream
                contentStream = startPage()
                lineNumber = 0
            }
            // The counter advances for every item, so an item that is not an AbusPdfLogItem still
            // takes a row position and leaves that row empty.
            lineNumber++

            if (tableLine is AbusPdfLogItem) {
                val myAbusLogData: AbusPdfLogItem = tableLine
                // The first row's baseline is one rowHeight below the heading: 841.9 - 130 - 22 ≈
                // 689.9 on A4.
                val currentRowY = pageSize.height - tableTopOffset - rowHeight * lineNumber
                textOffsetX = 0f
                textOffsetY = 0f
                beginText2(contentStream)
                contentStream.setNonStrokingColor(77, 77, 77) //rgb dark grey
                contentStream.setStrokingColor(77, 77, 77) //rgb dark grey
                contentStream.setFont(regularFont, bodyFontSize)
                // logId is read as milliseconds since the epoch.
                val aDate = Date(myAbusLogData.logId)
                newLineAtOffset2(contentStream, dateColumnX, currentRowY)
                val dateString: String = SimpleDateFormat(
                    "dd.MM.yyyy HH:mm:ss",
                    Locale.getDefault()
                ).format(aDate)
                contentStream.showText(dateString)
                var eventString = myAbusLogData.reference

                // A reference longer than 19 characters is cut to its first 19. The ellipsis is
                // added only when the full reference measures at least 160 with a default
                // TextPaint. For example, a reference measuring 180 shows 19 characters plus
                // "...", while one measuring 150 shows the 19 characters alone.
                if (eventString!= null && eventString.length >19) {
                    val paint = TextPaint()
                    var size = paint.measureText(eventString).toInt()
                    var i = 19
                    if (19 < eventString.length ) {
                        eventString=myAbusLogData.reference!!.substring(0,19)
                    }
                    while (size < 160 && i<eventString!!.length) {
                        eventString = myAbusLogData.reference!!.substring(0, i)
                        size = paint.measureText(eventString).toInt()
                        i++
                    }

                    if (size >= 160){
                        eventString = "$eventString..."
                    }
                }
                contentStream.setFont(headerFont, bodyFontSize)
                newLineAtOffset2(contentStream, eventColumnX, currentRowY)

                // A null reference prints "-".
                contentStream.showText(eventString?:"-")

                contentStream.setFont(regularFont, bodyFontSize)
                newLineAtOffset2(contentStream, userColumnX, currentRowY)
                // The third column prefers category, then location, and falls back to "-" when
                // both are null or blank.
                if (!myAbusLogData.category.isNullOrBlank()) {
                    contentStream.showText(myAbusLogData.category)
                } else if (!myAbusLogData.location.isNullOrBlank()) {
                    contentStream.showText(myAbusLogData.location)
                } else {
                    contentStream.showText("-")
                }

                contentStream.setNonStrokingColor(0, 0, 0) //rgb black
                contentStream.setStrokingColor(0, 0, 0) //rgb black
                newLineAtOffset2(contentStream, loxxColumnX, currentRowY)
                contentStream.showText(if (myAbusLogData.description2.isBlank()) "-" else myAbusLogData.description2)

                contentStream.endText()


                contentStream.setNonStrokingColor(204, 204, 204) // rgb light grey (0xCCCCCC ~ 204,204,204)
                contentStream.setStrokingColor(204, 204, 204) // rgb light grey (0xCCCCCC ~ 204,204,204)
                contentStream.setLineWidth(lineWidth)
                // The separator runs 6 points below the row baseline, from x 40 to the right
                // margin at about 555.3.
                contentStream.moveTo(leftMargin, currentRowY - (rowHeight * 0.3).toInt())
                contentStream.lineTo(pageSize.width - rightMargin, currentRowY - (rowHeight * 0.3).toInt())
                contentStream.stroke()
            }
        }
        } finally {
        // Close the last content stream
        contentStream.close()
        }
        // save() throws if the document has already been closed.
        document.save(outputStream)
        } finally {
        // Releases the document's resources even when a page step or save throws.
        document.close()
        }
    }
}
