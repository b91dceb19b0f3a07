/*
 * Walks the first-run screens in a settled activity: the GDPR note, whose acceptance is stored in
 * settings, then the app-PIN note, then PIN setup, which stores the entered PIN. It then declines
 * the biometrics offer and checks that the add-control screen follows. waitFor and screen repeat
 * the main looper until a value or the expected fragment shows up, and each step waits for its
 * screen before clicking.
 */
package com.bravenex.wapploxx.cyvazo.screen.onboard

import com.bravenex.wapploxx.cyvazo.activity.startSettled
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import com.bravenex.wapploxx.cyvazo.databinding.FragmentSetupAppPinBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** First run, app-PIN note -> GDPR note (accept) -> set the app PIN (stored) -> add control. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    /**
     * The same settings store the app writes to, read straight from the application.
     */
    private val settings = ApplicationProvider.getApplicationContext<App>().cyvazoSettings
    /**
     * Starts a fresh activity for each test instance as soon as it is built.
     */
    private val activity = startSettled()
    private val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Runs the main looper without moving its clock, then tries [what]. It repeats up to 200 times
     * with 20 ms sleeps, about 4 s in all, and returns the first non-null value or throws.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Waits until the nav host's primary fragment is of type F and returns it.
     */
    private inline fun <reified F : Fragment> screen(): F =
        waitFor { host.childFragmentManager.primaryNavigationFragment as? F }

    @Test
    fun noteGdprAndPinLeadToAddControl() {
        // Navigating to the app-PIN note destination is expected to show the GDPR note first.
        host.navController.navigate(R.id.appPinNoteFragment)
        screen<GdprNoteFragment>().requireView().findViewById<android.view.View>(R.id.gdpr_continue).performClick()
        // takeIf turns false into null, so waitFor keeps waiting until gdprAccepted is stored as
        // true.
        waitFor { runBlocking { settings.getData().first().gdprAccepted }.takeIf { it } }
        screen<AppPinNoteFragment>().requireView().findViewById<android.view.View>(R.id.continue_btn).performClick()
        val setup = screen<SetupAppPinFragment>()
        val binding = FragmentSetupAppPinBinding.bind(setup.requireView())
        binding.pin.setInputValue("abc123", true)
        // The confirmation is entered the same as the PIN, so setup can go on.
        binding.confirmedPin.setInputValue("abc123", true)
        binding.continueBtn.performClick()
        // Waits until the stored PIN equals the entered one.
        waitFor { runBlocking { settings.getData().first().pin }?.takeIf { it == "abc123" } }
        assertTrue(runBlocking { settings.getData().first().gdprAccepted })
        // The biometrics offer (the host reports a sensor); declined, the flow goes on.
        val offer = waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        offer.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        // Waiting for the add-control screen is the final check; waitFor throws if it never shows.
        screen<com.bravenex.wapploxx.cyvazo.screen.add.AddControlFragment>()
    }
}
