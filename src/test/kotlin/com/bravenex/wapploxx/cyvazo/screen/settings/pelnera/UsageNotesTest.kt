/*
 * Robolectric test of the usage and version notes screen. It reaches the screen through the
 * controls toolbar and the app settings, then checks the app version and the camera catalogue
 * version. It flips the crash and metrics switches and polls the stored settings for the new
 * values. It runs the catalogue update and waits for its info dialog, then opens the terms and the
 * legal notes and checks the title and link each gets.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.pelnera

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.support.HelpPageResolver
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.controls.ControlsFragment
import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsFragment
import de.bravenex.styles.widget.AbusInputField
import de.bravenex.styles.widget.AbusSwitch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.bravenex.wapploxx.cyvazo.activity.startSettled
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Usage and version notes: versions, camera catalogue update, crash and metrics switches, legal links. */
@RunWith(RobolectricTestRunner::class)
class UsageNotesTest {

    /**
     * Up to 100 rounds of idling and 50 ms sleeps, then null, so callers assert or use !!. Being
     * inline, the lambda can call suspend functions such as first() inside the test's runBlocking.
     */
    private inline fun <T> waitFor(what: () -> T?): T? {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun notesShowVersionsSwitchCollectionUpdateCatalogueAndOpenLegalPages() = runBlocking {
        val activity = startSettled()
        // The subscription-unavailable dialog shows that the start has settled before navigating.
        assertNotNull(waitFor { activity.supportFragmentManager.findFragmentByTag("subscription_product_unavailable") })
        val nav = activity.findNavController(R.id.nav_host_fragment)
        nav.navigate(R.id.controlsFragment, bundleOf("autoLoginControl" to null))
        // The nav host's primary child is the screen on top.
        fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
        waitFor { (current() as? ControlsFragment)?.view }!!.findViewById<View>(R.id.toolbar_end_icon).performClick()
        waitFor { (current() as? AppSettingsFragment)?.view }!!.findViewById<View>(R.id.usageAndVersionNotes).performClick()
        val view = waitFor { (current() as? PelneRaFragment)?.view }!!
        val fragment = current() as PelneRaFragment

        // The version name and code are fixed by the build.
        assertEquals("2.0.1 (20220219)", view.findViewById<AbusInputField>(R.id.cyvazo_version).inputValue)
        val catalogue = fragment.viewModel.state.value.cameraDatabaseVersion
        assertTrue(catalogue.isNotEmpty())
        // The view fills in after the state; ifEmpty keeps polling while the field is still blank.
        assertEquals(catalogue, waitFor { view.findViewById<AbusInputField>(R.id.camera_database_version).inputValue.ifEmpty { null } })

        // The switches start from the settings and write them back.
        val settings = fragment.cyvazoSettings
        val crash = view.findViewById<AbusSwitch>(R.id.crash_switch)
        val metrics = view.findViewById<AbusSwitch>(R.id.app_metrics_switch)
        // Waits until the switch shows the stored value, so the flip below starts from it and not
        // from a default.
        waitFor { (crash.isChecked == settings.getData().first().collectCrashData).takeIf { it } }
        val crashBefore = crash.isChecked
        crash.isChecked = !crashBefore
        metrics.isChecked = !metrics.isChecked
        // Each flip is written back: the crash flag must become the opposite of its earlier value.
        assertEquals(!crashBefore, waitFor { settings.getData().first().collectCrashData.takeIf { it != crashBefore } })
        // The metrics flag must match the switch's new state.
        assertEquals(metrics.isChecked, waitFor { settings.getData().first().collectAppMetrics.takeIf { it == metrics.isChecked } })

        // The catalogue update runs (no network here: the catalogue stays) and reports with an info dialog.
        view.findViewById<View>(R.id.search_camera_updates).performClick()
        // The info dialog appears even when the catalogue stays unchanged.
        assertNotNull(waitFor { activity.supportFragmentManager.findFragmentByTag("InfoDialog") })
        // The last-updated label has text after the update.
        assertTrue(view.findViewById<TextView>(R.id.camera_database_last_updated).text.isNotEmpty())

        // The terms open their web page; the legal notes their page from the assets.
        view.findViewById<View>(R.id.terms_of_use).performClick()
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.legalHtmlFragment } }
        assertEquals(R.id.legalHtmlFragment, nav.currentDestination?.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(activity.getString(R.string.notes_terms), args.getString("title"))
        // The terms link is the URL of HelpPageResolver's LegalTerms page.
        assertEquals(HelpPageResolver.HelpPage.LegalTerms.url, args.getString("link"))
        nav.popBackStack()
        // After popping back, the notes screen is looked up again before clicking.
        waitFor { (current() as? PelneRaFragment)?.view }!!.findViewById<View>(R.id.legal_notes).performClick()
        waitFor { nav.currentDestination?.id?.takeIf { it == R.id.legalHtmlFragment } }
        val link = nav.currentBackStackEntry!!.arguments!!.getString("link")!!
        assertEquals("file:///android_asset/en/legal-notes.html", link)
        // assets.open throws if the linked file is missing, so this proves the legal notes page
        // exists in the assets.
        activity.assets.open(link.removePrefix("file:///android_asset/")).close()
    }
}
