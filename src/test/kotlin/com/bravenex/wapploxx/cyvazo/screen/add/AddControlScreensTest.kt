package com.bravenex.wapploxx.cyvazo.screen.add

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
import java.util.concurrent.TimeUnit

/** J7 and J9: a scanned or typed user code opens its control over the controls list; a bad scan gets its dialog. */
@RunWith(RobolectricTestRunner::class)
class AddControlScreensTest {

    private val userCode = "user?username=anna&password=secret&deviceId=dev-1&productId=prod-1&serverKey=sk" +
        "&serverConnectToken=sct&fingerprint=fp-1&role=User"
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)

    private fun idle(until: () -> Boolean) {
        for (i in 0 until 60) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); if (until()) return; Thread.sleep(20) }
    }

    private fun <T : Fragment> open(destination: Int): T {
        nav.navigate(destination, bundleOf("firstTime" to true))
        ShadowLooper.idleMainLooper()
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as T
    }

    private fun opensTheControl() {
        idle { nav.currentDestination?.id == R.id.controlDetailsFragment }
        assertEquals(R.id.controlDetailsFragment, nav.currentDestination?.id)
        assertNotNull(nav.getBackStackEntry(R.id.controlsFragment))
    }

    @Test
    fun scannedCodes() {
        val scanner = open<AddControlFragment>(R.id.addControlFragment)
        scanner.viewModel.onQrCodeScanned("not a code")
        idle { activity.supportFragmentManager.findFragmentByTag("InfoDialog") != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("InfoDialog"))
        assertEquals(R.id.addControlFragment, nav.currentDestination?.id)
        // The scanner takes the next code once the dialog's OK is pressed.
        ((activity.supportFragmentManager.findFragmentByTag("InfoDialog") as androidx.fragment.app.DialogFragment).dialog
            as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle { false }
        scanner.viewModel.onQrCodeScanned(userCode)
        opensTheControl()
    }

    @Test
    fun typedCode() {
        val manual = open<AddControlManualFragment>(R.id.addControlManualFragment)
        manual.requireView().findViewById<de.bravenex.styles.widget.AbusInputField>(R.id.id_input).setInputValue(userCode, true)
        val continueButton = manual.requireView().findViewById<android.view.View>(R.id.add_loxx_manual_continue)
        idle { continueButton.isEnabled }
        continueButton.performClick()
        opensTheControl()
    }
}
