/*
 * Builds a log PDF with PdfReportBuilder from LogEntity rows mapped to AbusPdfLogItem. It writes
 * the file into the app's files directory and reopens it with PDFBox to count its pages.
 * Thirty-one rows must span two pages.
 */
package app.logexport

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bravenex.wapploxx.cyvazo.dto.AbusPdfLogItem
import com.bravenex.wapploxx.cyvazo.dto.LogEntity
import com.garlenor.cyvazo.dto.LogGroup
import com.tom_roush.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class PdfReportBuilderTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Rows are one minute apart, and the event alternates by index parity: even indexes give "Door
     * opened" and odd ones give "Alarm".
     */
    private fun entity(i: Int) = LogEntity(
        "device-1", Instant.parse("2026-03-01T10:00:00Z").plusSeconds(60L * i),
        if (i % 2 == 0) "Door opened" else "Alarm", "Ann Lee", null, "Front door", null, null
    )

    /** Builds the PDF as exportLogs does, from LogEntity rows, and returns its file. */
    private fun buildPdf(rows: List<LogEntity>): File {
        // A null wapploxx becomes an empty string, and the entry's time is passed on as epoch
        // milliseconds.
        val items = rows.map { AbusPdfLogItem(it.date.toEpochMilli(), it.wapploxx ?: "", it.username, it.camera, it.event) }
        val file = File(context.filesDir, "log.pdf")
        file.outputStream().use { PdfReportBuilder(items, context, LogGroup(-1, "All")).generatePdf(it) }
        return file
    }

    /**
     * use closes the loaded document once its page count is read.
     */
    private fun pageCount(file: File): Int = PDDocument.load(file).use { it.numberOfPages }

    @Test
    fun thirtyOneRowsGiveTwoPages() {
        assertEquals(2, pageCount(buildPdf((0 until 31).map(::entity))))
    }
}
