/*
 * Fills a central with 60 events across two days and checks the log screen. Rows are grouped under
 * day headers, the first page holds 50 rows, and scrolling to the end loads the other 10. The
 * filter popup lists "All" first, and choosing "Alarm" narrows the list to the 20 events of type
 * 2. Clicking a row with a camera opens that camera's images, with a time window taken from the
 * entry.
 */
package com.bravenex.wapploxx.cyvazo.screen.log

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logs.LogHeaderItem
import app.logs.LogItem
import app.logs.LogListAdapter
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment
import com.bravenex.wapploxx.cyvazo.screen.details.currentFragment
import com.bravenex.wapploxx.cyvazo.screen.details.openLoggedInGraph
import com.bravenex.wapploxx.cyvazo.screen.details.waitUntil
import eu.davidea.flexibleadapter.items.IFlexible
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInCentral
import com.bravenex.wapploxx.cyvazo.screen.history.image.CameraImageHistoryFragment
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/** The log tab lists the central's entries under day headers, loads the next page at the end, filters by a group and opens a row's camera images. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class EventLogScreenTest {

    /**
     * Taken once, so the seeded events and the header assertions use the same day.
     */
    private val today = LocalDate.now()
    private val central = StandInCentral(name = "Office").apply {
        users += StandInCentral.User(7, "anna", "secret")
        // Local midnight today. Event n is placed at 30 − n minutes from it: Event 1 at 00:29,
        // Event 30 at 00:00, Event 31 at 23:59 the day before, and Event 60 at 23:30 the day
        // before.
        val start = today.atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime()
        // 30 entries early today and 30 the evening before; every third one is an alarm.
        (1..60).forEach { events += StandInCentral.Event(it, start.plusMinutes(30L - it), "Event $it", if (it % 3 == 0) 2 else 1, userId = 7,
            cameraId = if (it == 3) 5 else 0) }
        cameras += StandInCentral.Camera(5, "Gate", 80, 554)
    }.start()

    @After
    fun stop() = central.stop()

    @Test
    fun listsDaysPagesAndFilters() {
        val activity = openLoggedInGraph(central)
        waitUntil("details screen") { activity.currentFragment() is ControlDetailsFragment }
        waitUntil("logs tab") { activity.findViewById<View>(R.id.logsFragment)?.isShown == true }
        activity.findViewById<View>(R.id.logsFragment).performClick()
        waitUntil("log screen") { activity.currentFragment() is LogsFragment }
        val fragment = activity.currentFragment() as LogsFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.logs_list)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as LogListAdapter<IFlexible<*>>
        fun entries() = adapter.currentItems.filterIsInstance<LogItem>()
        // The first load shows 50 of the 60 events.
        waitUntil("first page") { entries().size == 50 }
        // Headers come newest day first: today, then yesterday.
        assertEquals(listOf(today, today.minusDays(1)), adapter.currentItems.filterIsInstance<LogHeaderItem>().map { it.date })
        // Today's header sits at 0 and Events 1 to 30 at 1 to 30, so yesterday's header is at 31.
        // 31 − 1 = 30 rows under today.
        assertEquals(30, adapter.currentItems.indexOfFirst { it is LogHeaderItem && it.date != today } - 1)
        waitUntil("rows shown") {
            ArrayList<View>().also { list.findViewsWithText(it, "Event 1", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }

        // Scrolling to the last item is what is expected to request the remaining 10 events.
        list.scrollToPosition(adapter.itemCount - 1)
        waitUntil("next page") { entries().size == 60 }

        // The filter popup: groups with "All" first; a group shows only its entries.
        fragment.requireView().findViewById<View>(R.id.logs_filter).performClick()
        val labels = ArrayList<View>()
        // Collects the view labelled "Alarm" from the popup's content.
        fragment.popupWindow.contentView.findViewsWithText(labels, "Alarm", View.FIND_VIEWS_WITH_TEXT)
        // The popup's first child is the "All" entry.
        assertEquals("All", ((fragment.popupWindow.contentView as android.view.ViewGroup).getChildAt(0) as TextView).text)
        labels.single().performClick()
        // Choosing a group is expected to close the popup. Type 2 was given to every third event,
        // so 20 of the 60 remain.
        waitUntil("filtered") { !fragment.popupWindow.isShowing && entries().size == 20 }
        // The view model keeps them newest first: Events 3, 6, … 60.
        assertEquals((1..20).map { "Event ${it * 3}" }, fragment.logViewModel.state.value.allItems.map { it.event })

        // A row with a camera opens that camera's images, filtered to five minutes around the entry (00:27).
        val row = ArrayList<View>().also { list.findViewsWithText(it, "Event 3", View.FIND_VIEWS_WITH_TEXT) }
            .single { (it as TextView).text == "Event 3" }
        // findContainingItemView climbs from the matched text view to its list row, which takes
        // the click.
        list.findContainingItemView(row)!!.performClick()
        waitUntil("camera images") { activity.currentFragment() is CameraImageHistoryFragment }
        val images = (activity.currentFragment() as CameraImageHistoryFragment).viewModel
        assertEquals("Gate", images.cameraEntity.title)
        // Event 3 sits at 00:27. Five minutes before and after gives 00:22 to 00:32.
        assertEquals(LocalTime.of(0, 22) to LocalTime.of(0, 32), images.state.value.run { filterFrom to filterTo })
    }
}
