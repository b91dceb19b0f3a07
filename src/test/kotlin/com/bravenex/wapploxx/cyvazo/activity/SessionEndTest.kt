package com.bravenex.wapploxx.cyvazo.activity

import androidx.test.core.app.ApplicationProvider
import app.events.LogoutEvent
import app.nav.CyvazoSingletonComponent
import com.bravenex.wapploxx.cyvazo.App
import org.greenrobot.eventbus.Subscribe
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.bravenex.wapploxx.cyvazo.R
import kotlinx.coroutines.runBlocking
import com.garlenor.cyvazo.api.ApiException
import org.junit.Assert.assertTrue
import standin.StandInCentral
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J3: session end: logout on stop and after a minute idle; a 401 from the central ends the session. */
@RunWith(RobolectricTestRunner::class)
class SessionEndTest {

    private val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as CyvazoSingletonComponent
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

    class Listener {
        var events = 0
        @Subscribe
        fun on(event: LogoutEvent) { events++ }
    }

    @Test
    fun stopAndIdlePostLogoutUnlessSuppressed() {
        val listener = Listener()
        component.eventBus.get().register(listener)
        controller.pause().stop()
        assertEquals(1, listener.events)
        controller.start().resume()
        // A minute without interaction logs out too.
        controller.get().onUserInteraction()
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertEquals(2, listener.events)
        MainActivity.suppressLogout = true
        controller.pause().stop()
        MainActivity.suppressLogout = false
        assertEquals(2, listener.events)
        component.eventBus.get().unregister(listener)
    }

    @Test
    fun anUnauthorizedAnswerEndsTheSession() {
        // The start settles first: the billing gate's answer dismisses the dialogs open before it.
        for (i in 0 until 100) {
            if (controller.get().supportFragmentManager.findFragmentByTag("subscription_product_unavailable") != null) break
            Thread.sleep(100); ShadowLooper.idleMainLooper()
        }
        val central = StandInCentral().start()
        // An API call the central refuses: the token is of no session it knows.
        component.portInterceptor.get().requestId = central.port
        component.authorizationInterceptor.get().authToken = "expired"
        val refused = runCatching { runBlocking { component.apiService.get().getDeviceInfo() } }.exceptionOrNull()
        central.stop()
        assertTrue(refused is ApiException)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val activity = controller.get()
        assertEquals(R.id.controlsFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        val dialog = activity.supportFragmentManager.findFragmentByTag("InfoDialog") as DialogFragment
        assertEquals("Session ended", dialog.requireDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
