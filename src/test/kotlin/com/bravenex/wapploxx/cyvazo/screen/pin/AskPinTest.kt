/*
 * Robolectric tests of the PIN gate. Each test stores a known PIN, navigates to the ask-PIN
 * destination, types into the fragment's binding and clicks continue. waitFor pumps the main
 * looper and polls until a value appears. gate returns the fragment once it is the current
 * destination. submit blocks until the view model's failure count reaches the expected number, so
 * each step is settled before the next one starts.
 */
package com.bravenex.wapploxx.cyvazo.screen.pin

import com.bravenex.wapploxx.cyvazo.activity.startSettled
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The PIN gate verifies the PIN, counts failures and offers the app reset after four. */
@RunWith(RobolectricTestRunner::class)
class AskPinTest {

    private val settings = ApplicationProvider.getApplicationContext<App>().cyvazoSettings
    /**
     * JUnit builds a new instance for each test, so each test starts its own activity and nav
     * host.
     */
    private val activity = startSettled()
    private val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Runs up to 200 rounds of idling the main looper, reading the value and sleeping 20 ms, about
     * four seconds in all. The first non-null value is returned; if none appears, the test fails.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun gate(): AskPinFragment {
        // runBlocking finishes the write before the navigation, so the gate checks input against
        // abc123.
        runBlocking { settings.edit { copy(pin = "abc123") } }
        host.navController.navigate(R.id.askPinFragment)
        return waitFor { host.childFragmentManager.primaryNavigationFragment as? AskPinFragment }
    }

    private fun submit(gate: AskPinFragment, pin: String, failures: Int) {
        gate.binding.pin.setInputValue(pin, false)
        gate.binding.continueBtn.performClick()
        // Waiting for the exact count ties each click to its own result: a wrong PIN gives 1, and
        // the right one after it gives 0.
        waitFor { gate.viewModel.state.value.failedPinCount.takeIf { it == failures } }
    }

    @Test
    fun aWrongPinIsCountedAndTheRightOneResetsTheCount() {
        val gate = gate()
        submit(gate, "abc124", 1)
        assertEquals(R.id.askPinFragment, host.navController.currentDestination?.id)
        submit(gate, "abc123", 0)
        // The right PIN opens add control (no control is stored yet).
        waitFor { host.navController.currentDestination?.id?.takeIf { it == R.id.addControlFragment } }
    }

    @Test
    fun fourWrongPinsOfferTheResetWhichWipesThePin() {
        val gate = gate()
        // Submits wrong1 to wrong4 and waits for counts 1 to 4, so the dialog is looked for only
        // after the fourth failure is recorded.
        for (failures in 1..4) submit(gate, "wrong$failures", failures)
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { host.navController.currentDestination?.id?.takeIf { it == R.id.setupAppPinFragment } }
        // Confirming the reset leaves the stored PIN null.
        assertEquals(null, runBlocking { settings.getData().first().pin })
    }
}
