/*
 * Exports the log of a central with 60 hourly events into files/log.pdf and reads the file back
 * with PDFBox. It then checks the preview screen and the share chooser that wraps an ACTION_SEND
 * of the file's FileProvider URI. Last, it checks that choosing an empty group shows the "no logs"
 * dialog and stays put. The two shadow classes stand in for PdfRenderer and its Page: the renderer
 * reads page sizes with PDFBox in its constructor and hands each opened page its size, and the
 * page reports that size and draws nothing.
 */
package com.bravenex.wapploxx.cyvazo.screen.log.export

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment
import com.bravenex.wapploxx.cyvazo.screen.details.currentFragment
import com.bravenex.wapploxx.cyvazo.screen.details.openLoggedInGraph
import com.bravenex.wapploxx.cyvazo.screen.details.waitUntil
import com.bravenex.wapploxx.cyvazo.screen.log.LogsFragment
import com.bravenex.wapploxx.cyvazo.screen.log.export.pdf.LogsPdfFragment
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInCentral
import java.io.File
import java.io.FileInputStream
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.pdfview.PDFView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.time.OffsetDateTime

/** From the logs tab, the log is exported to files/log.pdf from the central, previewed, and shared through the FileProvider. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp", shadows = [PdfBoxRenderer::class, PdfBoxPage::class])
class LogExportTest {

    private val central = StandInCentral(name = "Office").apply {
        // The given name and surname are expected to appear together as "Anna Berg" in the
        // exported text.
        users += StandInCentral.User(7, "anna", "secret", givenName = "Anna", surname = "Berg")
        // Event n is n hours before now, so Event 1 is the newest and Events 1 to 10 are the
        // newest ten.
        val now = OffsetDateTime.now()
        (1..60).forEach { events += StandInCentral.Event(it, now.minusHours(it.toLong()), "Event $it", 1, userId = 7) }
    }.start()

    @After
    fun stop() = central.stop()

    @Test
    fun exportsPreviewsAndShares() {
        val activity = openLoggedInGraph(central)
        waitUntil("details screen") { activity.currentFragment() is ControlDetailsFragment }
        waitUntil("logs tab") { activity.findViewById<android.view.View>(R.id.logsFragment)?.isShown == true }
        activity.findViewById<android.view.View>(R.id.logsFragment).performClick()
        // The export button is pressed only once the four filter groups are loaded.
        waitUntil("log groups") { (activity.currentFragment() as? LogsFragment)?.logViewModel?.state?.value?.allFilters?.size == 4 }
        activity.findViewById<android.view.View>(R.id.logs_export_button).performClick()
        waitUntil("export screen") { activity.currentFragment() is LogsExportFragment }
        val export = activity.currentFragment() as LogsExportFragment

        // The seekbar set to 10 entries of the "All" group: the newest 10 of the central's 60, on one page, previewed.
        export.binding.exportSeekbar.setSeekbarValue(0)
        export.binding.exportButton.performClick()
        waitUntil("preview") { activity.currentFragment() is LogsPdfFragment }
        // The export is expected at this path under the app's files directory.
        val file = File(activity.filesDir, "log.pdf")
        // use closes the PDDocument after the checks.
        PDDocument.load(file).use {
            // Ten entries fit on one page.
            assertEquals(1, it.numberOfPages)
            val text = PDFTextStripper().getText(it)
            // "Event 10" contains "Event 1", so the check uses "Event 10" as the last row that
            // must appear and "Event 11" as the first that must not.
            assertTrue(text, text.contains("Event 10") && !text.contains("Event 11") && text.contains("Anna Berg"))
        }
        val preview = activity.currentFragment() as LogsPdfFragment
        // A drawable here depends on the shadows below supplying the page count and sizes.
        assertTrue(preview.requireView().findViewById<PDFView>(R.id.log_pdf_view).drawable != null)

        // Share: a chooser around an ACTION_SEND of the file's content URI.
        preview.requireView().findViewById<android.view.View>(R.id.log_pdf_share).performClick()
        // The share does not start a real activity: Robolectric records the intent, and this takes
        // it back.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI is built from the provider authority, the "logs" path and the file name.
        assertEquals("content://com.bravenex.wapploxx.cyvazo.provider/logs/log.pdf", uri.toString())
        // Reading the URI back through the content resolver must give exactly as many bytes as the
        // file holds.
        assertEquals(file.length(), activity.contentResolver.openInputStream(uri)!!.use { it.readBytes().size.toLong() })
        MainActivity.suppressLogout = false // set by the share; static, so it would skip the next test's home check

        // No entries in the chosen group: the "no logs" dialog, and no navigation.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back from the preview lands on a new export screen, so its binding is fetched again.
        waitUntil("export screen again") { activity.currentFragment() is LogsExportFragment }
        val again = activity.currentFragment() as LogsExportFragment
        val labels = ArrayList<android.view.View>()
        again.binding.exportTypeSelector.findViewsWithText(labels, "Alarm", android.view.View.FIND_VIEWS_WITH_TEXT)
        // Every event above has type 1, so the "Alarm" group is empty.
        labels.single().performClick()
        again.binding.exportButton.performClick()
        // With no entries to export, the export button is expected to show an InfoDialog rather
        // than navigate.
        waitUntil("no-logs dialog") { activity.supportFragmentManager.findFragmentByTag("InfoDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("InfoDialog") as DialogFragment
        assertEquals(activity.getString(R.string.logs_export_err_nologs),
            dialog.requireDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString())
        // The export screen is still current, so no navigation happened.
        assertTrue(activity.currentFragment() is LogsExportFragment)
    }
}

/** Robolectric has no pdfium: PdfRenderer's page count and page sizes are read with PDFBox, and pages render blank. */
@Implements(PdfRenderer::class)
class PdfBoxRenderer {
    /**
     * The PdfRenderer being shadowed; openPage passes it on to each Page's constructor.
     */
    @RealObject lateinit var real: PdfRenderer
    /**
     * One (width, height) pair per page, empty until the constructor runs. Its length is the page
     * count.
     */
    private var sizes = listOf<Pair<Int, Int>>()

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        // The media box size is truncated to Int, so a width of 595.3 is reported as 595. A file
        // PDFBox cannot parse makes the constructor throw.
        sizes = PDDocument.load(FileInputStream(input.fileDescriptor)).use { doc -> doc.pages.map { it.mediaBox.width.toInt() to it.mediaBox.height.toInt() } }
    }

    @Implementation fun getPageCount() = sizes.size

    /**
     * Builds a real Page by reflection, which runs PdfBoxPage's empty constructor, then gives that
     * page's shadow its size. An index past the last page throws from sizes[index].
     */
    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
        from(PdfRenderer::class.java, real), from(Int::class.javaPrimitiveType, index)).also { Shadow.extract<PdfBoxPage>(it).size = sizes[index] }

    /**
     * There is nothing native to release.
     */
    @Implementation fun close() {}
}

@Implements(PdfRenderer.Page::class)
class PdfBoxPage {
    /**
     * Stays 0 by 0 unless openPage sets it.
     */
    var size = 0 to 0

    /**
     * Empty, so building a page needs no native renderer.
     */
    @Implementation fun __constructor__(renderer: PdfRenderer, index: Int) {}
    @Implementation fun getWidth() = size.first
    @Implementation fun getHeight() = size.second
    /**
     * Leaves the bitmap untouched, which is why pages render blank.
     */
    @Implementation fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) {}
    @Implementation fun close() {}
}
