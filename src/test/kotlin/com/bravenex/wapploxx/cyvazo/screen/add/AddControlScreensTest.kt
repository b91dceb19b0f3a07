/*
 * Drives the add-control screens from a settled MainActivity: the QR scanner, the manual entry
 * field, and the login that a device code leads to. Each test navigates straight to its screen
 * through the nav controller. It then feeds a code to the screen's view model or input field and
 * steps the main looper with idle until the expected destination or dialog shows up. A user code
 * carries its credentials and opens the control's details over the controls list. A device code
 * has none, so it goes to the login, which talks to a StandInCentral set through system properties
 * and, on success, stores the control and its user in the app database.
 */
package com.bravenex.wapploxx.cyvazo.screen.add

import com.bravenex.wapploxx.cyvazo.activity.startSettled
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.nav.CyvazoSingletonComponent
import com.bravenex.wapploxx.cyvazo.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.bravenex.wapploxx.cyvazo.screen.login.LoginFragment
import standin.StandInCentral
import java.util.concurrent.TimeUnit

/**
 * A scanned or typed user code opens its control over the controls list; a bad scan
 * gets its dialog; a scanned device code leads to the login, which reports the central's refusal
 * and with the right password stores the control and its user.
 */
@RunWith(RobolectricTestRunner::class)
class AddControlScreensTest {

    /**
     * A complete user code: username, password, deviceId, productId, server key, connect token,
     * fingerprint and role, all in one query string.
     */
    private val userCode = "user?username=anna&password=secret&deviceId=dev-1&productId=prod-1&serverKey=sk" +
        "&serverConnectToken=sct&fingerprint=fp-1&role=User"
    /**
     * Built when JUnit creates the test instance, so each test starts from an activity whose
     * start-up billing answer has already arrived.
     */
    private val activity = startSettled()
    /**
     * A getter, so each use asks the activity for its nav controller again.
     */
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)

    /**
     * Up to 60 rounds, each of 100 ms of looper time and a 20 ms real pause, and it returns early
     * once until() holds. It never fails on its own, so the callers assert after it.
     */
    private fun idle(until: () -> Boolean) {
        for (i in 0 until 60) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); if (until()) return; Thread.sleep(20) }
    }

    /**
     * Navigates with firstTime = true and returns the nav host's primary fragment cast to the
     * caller's type without a check; a wrong type throws ClassCastException at the call site.
     */
    private fun <T : Fragment> open(destination: Int): T {
        nav.navigate(destination, bundleOf("firstTime" to true))
        ShadowLooper.idleMainLooper()
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as T
    }

    /**
     * What success looks like for a user code: the details screen is current and the controls list
     * lies beneath it on the back stack.
     */
    private fun opensTheControl() {
        idle { nav.currentDestination?.id == R.id.controlDetailsFragment }
        assertEquals(R.id.controlDetailsFragment, nav.currentDestination?.id)
        assertNotNull(nav.getBackStackEntry(R.id.controlsFragment))
    }

    @Test
    fun scannedCodes() {
        val scanner = open<AddControlFragment>(R.id.addControlFragment)
        // A scan that cannot be parsed shows the InfoDialog and leaves the scanner as the current
        // screen.
        scanner.viewModel.onQrCodeScanned("not a code")
        idle { activity.supportFragmentManager.findFragmentByTag("InfoDialog") != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("InfoDialog"))
        assertEquals(R.id.addControlFragment, nav.currentDestination?.id)
        // The scanner takes the next code once the dialog's OK is pressed.
        ((activity.supportFragmentManager.findFragmentByTag("InfoDialog") as androidx.fragment.app.DialogFragment).dialog
            as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs all 60 rounds, because the condition never holds, so that the dialog's closing
        // settles before the next scan.
        idle { false }
        scanner.viewModel.onQrCodeScanned(userCode)
        opensTheControl()
    }

    @Test
    fun typedCode() {
        val manual = open<AddControlManualFragment>(R.id.addControlManualFragment)
        // Once the code is entered, the test waits for the continue button to become enabled
        // before clicking it.
        manual.requireView().findViewById<de.bravenex.styles.widget.AbusInputField>(R.id.id_input).setInputValue(userCode, true)
        val continueButton = manual.requireView().findViewById<android.view.View>(R.id.add_loxx_manual_continue)
        idle { continueButton.isEnabled }
        continueButton.performClick()
        opensTheControl()
    }

    @Test
    fun scannedDeviceCodeLogsIn() {
        val central = StandInCentral().apply { users += StandInCentral.User(7, "anna", "secret") }.start()
        System.setProperty("edge.tunnel.acms", "127.0.0.1:${central.port}")
        System.setProperty("edge.fingerprint.dev-2", "fp-2")
        open<AddControlFragment>(R.id.addControlFragment).viewModel
            .onQrCodeScanned("device?deviceId=dev-2&productId=prod-2&serverKey=sk&serverConnectToken=sct&fingerprint=fp-2")
        idle { nav.currentDestination?.id == R.id.loginFragment }
        val login = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as LoginFragment
        // The credentials go straight into the login view model's state, and the wrong password
        // gets a refusal from the central.
        login.viewModel.setState(login.viewModel.currentState.copy(username = "anna", password = "wrong"))
        login.binding.continueBtn.performClick()
        val refusal = { activity.supportFragmentManager.findFragmentByTag("InfoDialog") as DialogFragment? }
        idle { refusal() != null }
        assertEquals("Wrong username or password", refusal()!!.requireDialog().findViewById<TextView>(android.R.id.message).text.toString())
        (refusal()!!.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After OK is pressed on the refusal dialog, the login screen stays current for another
        // try.
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        // Only the password changes; the username stays "anna" from the earlier state.
        login.viewModel.setState(login.viewModel.currentState.copy(password = "secret"))
        login.binding.continueBtn.performClick()
        idle { nav.currentDestination?.id == R.id.controlDetailsFragment }
        assertNotNull(nav.getBackStackEntry(R.id.controlsFragment))
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as CyvazoSingletonComponent
        // The database must hold exactly one control, and single() fails if there is any other.
        val stored = runBlocking { component.database.get().getDravarenControlDao().getAllWithUsers().first() }.single()
        assertEquals("anna", stored.userEntities.single().username)
        central.stop()
    }
}
