package app.logexport

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextPaint
import android.util.Log
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.AbusPdfLogItem
import com.bravenex.wapploxx.cyvazo.dto.PdfItem
import com.garlenor.cyvazo.dto.LogGroup
import com.tom_roush.harmony.awt.geom.AffineTransform
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pd.k_2

/**
 * Draws log items as a table, at most rowsPerPage rows per page, with the header image, titles,
 * footer and column headings repeated on every page.
 */
class PdfReportBuilder(
    val items: List<PdfItem>,
    val context: Context,
    val filter: LogGroup
) {
    // Pdf
    private lateinit var document: PDDocument
    /**
     * Running sum of the Td operands in the current text object, so newLineAtOffset2 can take
     * absolute page positions.
     */
    private var textOffsetX = 0f
    private var textOffsetY = 0f

    // Header image
    private var headerImage: Bitmap? = null
    private val headerImageName = "pdfheader.png"

    // Line
    val rowsPerPage = 30
    private val pageSize: td.b_2 = td.b_2.p
    private var leftMargin = 40f
    private var rightMargin = 40f
    private var titleOffset = 44f
    private var footerOffset = 30f
    private val tableTopOffset = 130
    private val dateColumnX = 40f
    /**
     * Column x positions work out to date 40, event 160, user 330 and loxx 455 points.
     */
    private val eventColumnX = 120 + dateColumnX
    private val userColumnX = eventColumnX + 170
    private val loxxColumnX = userColumnX + 125
    /**
     * Rows are 22 points apart, so a full page of 30 rows spans 660 points below the table header.
     */
    private val rowHeight = 22
    private val footerFontSize = 7f

    // Fonts
    private val titleFontSize = 18f
    private val tableFontSize = 8f
    private val bodyFontSize = 10f
    private val lineSpacingFactor = 1.2f


    private val boldFont: vd.j_2 = vd.j_2.v
    private val regularFont: vd.j_2 = vd.j_2.u
    private val headerFont: vd.j_2 = boldFont
    private val lineWidth = 1f

    /**
     * The text position restarts at the origin after BT, so the tracked offsets are reset too; an
     * already open text object makes this throw.
     */
    @Throws(IOException::class)
    private fun beginText2(contentStream: sd.b_2) {
        this.textOffsetX = 0f
        this.textOffsetY = 0f
        if (contentStream.q) {
            throw IllegalStateException("Error: Nested beginText() calls are not allowed.")
        }
        contentStream.x("BT")
        contentStream.q = true
    }

    @Throws(IOException::class)
    private fun newLineAtOffset2(contentStream: sd.b_2, tx: Float, ty: Float) {
        var tx = tx
        var ty = ty
        // Td moves relative to the current line start, so the offsets already applied are
        // subtracted. Example: after (40, y), a call with (160, y) emits Td 120 0.
        tx = tx - textOffsetX
        ty = ty - textOffsetY

        if (!contentStream.q) {
            throw IllegalStateException("Error: must call beginText() before newLineAtOffset()")
        }
        contentStream.s(tx)
        contentStream.s(ty)
        contentStream.x("Td")
        textOffsetX = this@PdfReportBuilder.textOffsetX + tx
        textOffsetY = this@PdfReportBuilder.textOffsetY + ty
        zj.a_2.a.g("Current offsets x:$textOffsetX, y:$textOffsetY")
    }

    /**
     * Appends a page to the document's page tree, draws the fixed page parts and returns the
     * still-open content stream for the rows.
     */
    private fun startPage(): sd.b_2 {
        // Create page and add to document
        val page = sd.a_2(pageSize)
        if (document.o == null) {
            val pagesRoot = document.n.s.N0(od.j_2.V0)
            if (pagesRoot is od.d_2) {
                document.o = qj.g_2(document, pagesRoot)
            } else {
                document.o = qj.g_2(document)
            }
        }
        val pageTree = document.o
        var treeRoot = (pageTree.o as od.d_2).N0(od.j_2.N0) as od.d_2?
        if (treeRoot == null) {
            throw IllegalArgumentException("page tree root cannot be null")
        }
        // Wrap the root into a new parent node
        if (od.j_2.M0 == treeRoot.M0(od.j_2.i1)) {
            val kids = od.a_2()
            kids.o.add(treeRoot)
            treeRoot = od.d_2()
            treeRoot.Y0(od.j_2.B0, kids)
            treeRoot.X0(od.j_2.P, 1)
        }
        val pageDictionary = page.n
        pageDictionary.Y0(od.j_2.O0, treeRoot)
        (treeRoot.N0(od.j_2.B0) as od.a_2).o.add(pageDictionary)
        // Increase the counter of every ancestor node
        var node = pageDictionary.O0(od.j_2.O0, od.j_2.L0) as od.d_2?
        while (node != null) {
            val counterKey = od.j_2.P
            node.X0(counterKey, node.Q0(counterKey) + 1)
            node = node.O0(od.j_2.O0, od.j_2.L0) as od.d_2?
        }

        // Contentstream
        val contentStream = sd.b_2(document, page)

        // Load and draw header image (resized to page width)
        val assets = context.assets
        // Decoded once and reused for every later page; decodeStream returns null for undecodable
        // data, which skips the header below.
        if (headerImage == null) {
            headerImage =
                BitmapFactory.decodeStream(assets.open(headerImageName))
        }
        if (headerImage != null) {
            val bitmap = headerImage!!
            val desiredWidth = pageSize.b()
            // Keeps the aspect ratio: a 1190 x 400 bitmap on a 595-wide page gets height 595 /
            // 1190 * 400 = 200.
            val desiredHeight =
                pageSize.b() / bitmap.width * bitmap.height.toFloat()

            // Header image as JPEG image object
            val jpegStream = ByteArrayOutputStream()
            // JPEG keeps no alpha, so transparency survives only through the separate mask image
            // built below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, jpegStream)
            val headerXObject = yd.a_2(
                document,
                ByteArrayInputStream(jpegStream.toByteArray()),
                od.j_2.R,
                bitmap.width,
                bitmap.height,
                8,
                xd.c_2.o
            )
            if (bitmap.hasAlpha()) {
                var alphaXObject: yd.a_2? = null
                if (bitmap.hasAlpha()) {
                    // Alpha channel as mask image, one byte per pixel
                    val pixelCount = bitmap.height * bitmap.width
                    // One entry per pixel; a 1190 x 400 bitmap needs 476,000 ints here and as many
                    // alpha bytes.
                    val pixels = IntArray(pixelCount)
                    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                    val alphaStream = ByteArrayOutputStream()
                    for (index in 0 until pixelCount) {
                        alphaStream.write(Color.alpha(pixels[index]))
                    }
                    val alphaBytes = alphaStream.toByteArray()
                    val maskWidth = bitmap.width
                    val maskHeight = bitmap.height
                    val encodedStream = ByteArrayOutputStream()
                    val filterName = od.j_2.j0
                    k_2.b.a(filterName).d(ByteArrayInputStream(alphaBytes), encodedStream, od.d_2())
                    alphaXObject = yd.a_2(
                        document,
                        ByteArrayInputStream(encodedStream.toByteArray()),
                        filterName,
                        maskWidth,
                        maskHeight,
                        8,
                        xd.b_2.n
                    )
                }
                headerXObject.f().Z0(od.j_2.b1, alphaXObject)
            }
            // PDF y grows upward, so this puts the image's bottom edge desiredHeight below the top
            // of the page.
            val y = pageSize.a() - desiredHeight
            if (contentStream.q) {
                throw IllegalStateException("Error: drawImage is not allowed within a text block.")
            }
            contentStream.g()
            // An image is drawn into the unit square, so the matrix scales it to desiredWidth x
            // desiredHeight and moves it to (0, y).
            val matrix = zd.c_2(AffineTransform(desiredWidth, 0f, 0f, desiredHeight, 0f, y))
            if (contentStream.q) {
                Log.w(
                    "PdfBox-Android",
                    "Modifying the current transformation matrix is not allowed within text objects."
                )
            }
            val values = matrix.n
            // Entries 0, 1, 3, 4, 6 and 7 are the six values cm takes; 2, 5 and 8 are skipped.
            val transform = AffineTransform(values[0], values[1], values[3], values[4], values[6], values[7])
            val operands = doubleArrayOf(transform.n, transform.o, transform.p, transform.q, transform.r, transform.s)
            for (index in 0 until 6) {
                contentStream.s(operands[index].toFloat())
            }
            contentStream.x("cm")
            contentStream.p.a(od.j_2.s1, "Im", headerXObject).P(contentStream.o)
            // Byte 32 is an ASCII space separating the image name from the Do operator.
            contentStream.o.write(32)
            contentStream.x("Do")
            contentStream.f()
        } else {
            zj.a_2.a.c("Could not load pdf header image")
        }

        beginText2(contentStream)
        contentStream.i(255, 255, 255)
        contentStream.j(255, 255, 255)
        contentStream.h(boldFont, titleFontSize)
        newLineAtOffset2(contentStream, leftMargin, pageSize.a() - titleOffset)
        contentStream.o(context.getString(R.string.defaut_wapploxx))
        // The second title line sits 18 * 1.2 = 21.6 points below the first.
        newLineAtOffset2(
            contentStream,
            leftMargin,
            pageSize.a() - titleOffset - titleFontSize * lineSpacingFactor
        )
        contentStream.o(context.getString(R.string.pdf_title))

        // Footer
        contentStream.i(153, 153, 153)
        contentStream.j(153, 153, 153)
        contentStream.h(boldFont, footerFontSize)
        // The footer baseline is fixed 30 points above the bottom edge.
        newLineAtOffset2(contentStream, leftMargin, footerOffset)
        contentStream.o(context.getString(R.string.pdf_footer_copyright))

        // Table header
        contentStream.i(153, 153, 153)
        contentStream.j(153, 153, 153)
        // Header baseline is 130 points below the top; row n sits 22 * n points below it.
        val tableHeaderY = pageSize.a() - tableTopOffset
        contentStream.h(regularFont, tableFontSize)
        newLineAtOffset2(contentStream, dateColumnX, tableHeaderY)
        contentStream.o(context.getString(R.string.pdf_header_datetime))

        contentStream.h(headerFont, tableFontSize)
        newLineAtOffset2(contentStream, eventColumnX, tableHeaderY)
        contentStream.o(context.getString(R.string.pdf_header_event))

        contentStream.h(regularFont, tableFontSize)
        // Recording logs show the camera instead of the user
        newLineAtOffset2(contentStream, userColumnX, tableHeaderY)
        // Case-insensitive match; any other group name gets the user heading.
        if (filter.name.equals("record", ignoreCase = true)) {
            contentStream.o(context.getString(R.string.pdf_header_camera))
        } else {
            contentStream.o(context.getString(R.string.pdf_header_user))
        }

        newLineAtOffset2(contentStream, loxxColumnX, tableHeaderY)
        contentStream.o(context.getString(R.string.pdf_header_loxx))
        contentStream.a() // end text for header

        // Draw a horizontal line under table header
        contentStream.i(204, 204, 204) // rgb light grey (0xCCCCCC ~ 204,204,204)
        contentStream.j(204, 204, 204) // rgb light grey (0xCCCCCC ~ 204,204,204)
        if (contentStream.q) {
            throw IllegalStateException("Error: setLineWidth is not allowed within a text block.")
        }
        contentStream.s(lineWidth)
        contentStream.x("w")
        // The line sits 6 points under the baseline: 22 * 0.3 = 6.6, truncated by toInt.
        contentStream.e(leftMargin, tableHeaderY - (rowHeight * 0.3).toInt())
        contentStream.d(pageSize.b() - rightMargin, tableHeaderY - (rowHeight * 0.3).toInt())
        if (contentStream.q) {
            throw IllegalStateException("Error: stroke is not allowed within a text block.")
        }
        contentStream.x("S")
        return contentStream
    }

    /**
     * A new document is created on every call; the decoded header bitmap is kept from earlier
     * calls.
     */
    fun generatePdf(outputStream: OutputStream) {
        document = PDDocument()

        // Loop through items, create new page if required.
        var lineNumber = 0
        var contentStream = startPage()
        for (tableLine in items) {
            // A page holds rows 1 to 30; the 31st item closes this stream and starts a new page.
            if (lineNumber >= rowsPerPage) {
                contentStream.close()
                // Open a new content stream
                contentStream = startPage()
                lineNumber = 0
            }
            // Items that are not AbusPdfLogItem still take a row number, leaving that row empty.
            lineNumber++

            if (tableLine is AbusPdfLogItem) {
                val myAbusLogData: AbusPdfLogItem = tableLine
                // The first row sits 22 points below the header baseline.
                val currentRowY = pageSize.a() - tableTopOffset - rowHeight * lineNumber
                textOffsetX = 0f
                textOffsetY = 0f
                beginText2(contentStream)
                contentStream.i(77, 77, 77) //rgb dark grey
                contentStream.j(77, 77, 77) //rgb dark grey
                contentStream.h(regularFont, bodyFontSize)
                // logId is read as milliseconds since the epoch.
                val aDate = Date(myAbusLogData.logId)
                newLineAtOffset2(contentStream, dateColumnX, currentRowY)
                // Formatted in the device's default locale and time zone.
                val dateString: String = SimpleDateFormat(
                    "dd.MM.yyyy HH:mm:ss",
                    Locale.getDefault()
                ).format(aDate)
                contentStream.o(dateString)
                var eventString = myAbusLogData.reference

                // References over 19 characters are cut to their first 19; "..." is added only
                // when the full reference measures at least 160 with a default TextPaint.
                if (eventString!= null && eventString.length >19) {
                    val paint = TextPaint()
                    var size = paint.measureText(eventString).toInt()
                    var i = 19
                    if (19 < eventString.length ) {
                        eventString=myAbusLogData.reference!!.substring(0,19)
                    }
                    while (size < 160 && i<eventString.length) {
                        eventString = myAbusLogData.reference!!.substring(0, i)
                        size = paint.measureText(eventString).toInt()
                        i++
                    }

                    if (size >= 160){
                        eventString = "$eventString..."
                    }
                }
                contentStream.h(headerFont, bodyFontSize)
                newLineAtOffset2(contentStream, eventColumnX, currentRowY)

                // A null reference prints as "-".
                contentStream.o(eventString?:"-")

                contentStream.h(regularFont, bodyFontSize)
                newLineAtOffset2(contentStream, userColumnX, currentRowY)
                // Category comes first, then location; null or blank values fall through to "-".
                if (!myAbusLogData.category.isNullOrBlank()) {
                    contentStream.o(myAbusLogData.category)
                } else if (!myAbusLogData.location.isNullOrBlank()) {
                    contentStream.o(myAbusLogData.location)
                } else {
                    contentStream.o("-")
                }

                contentStream.i(0, 0, 0) //rgb black
                contentStream.j(0, 0, 0) //rgb black
                newLineAtOffset2(contentStream, loxxColumnX, currentRowY)
                // A blank description2 prints as "-".
                contentStream.o(if (myAbusLogData.description2.isBlank()) "-" else myAbusLogData.description2)

                contentStream.a()


                contentStream.i(204, 204, 204) // rgb light grey (0xCCCCCC ~ 204,204,204)
                contentStream.j(204, 204, 204) // rgb light grey (0xCCCCCC ~ 204,204,204)
                if (contentStream.q) {
                    throw IllegalStateException("Error: setLineWidth is not allowed within a text block.")
                }
                contentStream.s(lineWidth)
                contentStream.x("w")
                contentStream.e(leftMargin, currentRowY - (rowHeight * 0.3).toInt())
                contentStream.d(pageSize.b() - rightMargin, currentRowY - (rowHeight * 0.3).toInt())
                if (contentStream.q) {
                    throw IllegalStateException("Error: stroke is not allowed within a text block.")
                }
                contentStream.x("S")
            }
        }
        // Close the last content stream
        contentStream.close()
        if (document.n.u) {
            throw IOException("Cannot save a document which has been closed")
        }
        for (font in document.q) {
            font.c()
        }
        document.q.clear()
        val writer = rd.b_2(outputStream)
        // The writer is closed even when writing throws; document.close() below runs only after a
        // successful write.
        try {
            writer.h(document)
        } finally {
            writer.close()
        }
        document.close()
    }
}
