package com.bravenex.wapploxx.cyvazo.screen.settings.changepin

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentChangeAppPingBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import com.bravenex.wapploxx.cyvazo.activity.startSettled
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** J6: change the app PIN on its screen: current PIN, new PIN, confirmation, check icon. */
@RunWith(RobolectricTestRunner::class)
class ChangeAppPinTest {

    @Test
    fun theNewPinIsStored() {
        val settings = ApplicationProvider.getApplicationContext<App>().cyvazoSettings
        runBlocking { settings.edit { copy(pin = "abc123") } }
        val activity = startSettled()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.changeAppPinFragment)
        ShadowLooper.idleMainLooper()
        val view = (host.childFragmentManager.primaryNavigationFragment as ChangeAppPinFragment).requireView()
        val binding = FragmentChangeAppPingBinding.bind(view)
        binding.currentPin.setInputValue("abc123", true)
        binding.newPin.setInputValue("new456", true)
        binding.newPinConfirmed.setInputValue("new456", true)
        ShadowLooper.idleMainLooper()
        view.findViewById<View>(R.id.toolbar_end_icon).performClick()
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (runBlocking { settings.getData().first().pin } == "new456") return
            Thread.sleep(20)
        }
        throw AssertionError("the new PIN was not stored")
    }
}
