/*
 * Robolectric test of the app PIN change. It stores PIN abc123 and goes from the controls list's
 * toolbar icon to the app settings, then to the change-PIN screen. It fills current, new and
 * confirmed PIN through a binding bound to the shown view and taps the toolbar check icon. It then
 * polls the stored settings until the new PIN appears.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.changepin

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentChangeAppPingBinding
import com.bravenex.wapploxx.cyvazo.screen.controls.ControlsFragment
import com.bravenex.wapploxx.cyvazo.screen.details.currentFragment
import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.bravenex.wapploxx.cyvazo.activity.poll
import com.bravenex.wapploxx.cyvazo.activity.startSettled
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Change the app PIN, opened from the app settings: current PIN, new PIN, confirmation, check icon. */
@RunWith(RobolectricTestRunner::class)
class ChangeAppPinTest {

    @Test
    fun theNewPinIsStored() {
        val settings = ApplicationProvider.getApplicationContext<App>().cyvazoSettings
        // The PIN is stored before the activity starts, so the change screen's current-PIN check
        // compares against abc123.
        runBlocking { settings.edit { copy(pin = "abc123") } }
        val activity = startSettled()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.controlsFragment, bundleOf("autoLoginControl" to null))
        // The toolbar's icons (settings here, save below) show, as a user taps them.
        poll { (activity.currentFragment() as? ControlsFragment)?.view }.findViewById<View>(R.id.toolbar_end_icon).also { assertTrue(it.isShown) }.performClick()
        poll { (activity.currentFragment() as? AppSettingsFragment)?.view }.findViewById<View>(R.id.changePinBtn).performClick()
        val view = poll { (activity.currentFragment() as? ChangeAppPinFragment)?.view }
        // bind wraps the view already on screen rather than inflating a new one, so input reaches
        // the live fragment.
        val binding = FragmentChangeAppPingBinding.bind(view)
        binding.currentPin.setInputValue("abc123", true)
        binding.newPin.setInputValue("new456", true)
        binding.newPinConfirmed.setInputValue("new456", true)
        // Lets the entered values reach the screen before the check icon is tapped.
        ShadowLooper.idleMainLooper()
        view.findViewById<View>(R.id.toolbar_end_icon).also { assertTrue(it.isShown) }.performClick()
        // Up to 200 rounds of idling and 20 ms sleeps; the test returns as soon as new456 is
        // stored and fails otherwise.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (runBlocking { settings.getData().first().pin } == "new456") return
            Thread.sleep(20)
        }
        throw AssertionError("the new PIN was not stored")
    }
}
