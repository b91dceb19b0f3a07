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
import org.junit.Assert.assertTrue
import standin.StandInCentral
import org.junit.Assert.assertEquals
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment
import com.bravenex.wapploxx.cyvazo.screen.details.currentFragment
import com.bravenex.wapploxx.cyvazo.screen.details.openLoggedInGraph
import com.bravenex.wapploxx.cyvazo.screen.details.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Session end: logout on stop and after a minute idle; a 401 from the central ends the session. */
@RunWith(RobolectricTestRunner::class)
class SessionEndTest {

    /**
     * Cast to CyvazoSingletonComponent to reach the app's own eventBus and
     * authorizationInterceptor providers, which the tests listen on or change.
     */
    private val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as CyvazoSingletonComponent
    /**
     * Lazy, so an activity is only built by the test that touches it; the unauthorized test gets
     * its activity from openLoggedInGraph instead.
     */
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }

    /**
     * Sees only the events posted while it is registered, so it is registered before the lifecycle
     * calls and unregistered at the end of the test.
     */
    class Listener {
        var events = 0
        @Subscribe
        fun on(event: LogoutEvent) { events++ }
    }

    @Test
    fun stopAndIdlePostLogoutUnlessSuppressed() {
        val listener = Listener()
        component.eventBus.get().register(listener)
        // Pausing and stopping a running activity posts exactly one logout.
        controller.pause().stop()
        assertEquals(1, listener.events)
        controller.start().resume()
        // A minute without interaction logs out too.
        controller.get().onUserInteraction()
        // After onUserInteraction, moving the looper clock on 60 seconds runs the idle logout, so
        // the count goes from 1 to 2.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertEquals(2, listener.events)
        // With suppressLogout set, a stop posts nothing and the count stays at 2; the flag sits on
        // MainActivity rather than the instance, so it is cleared at once.
        MainActivity.suppressLogout = true
        controller.pause().stop()
        MainActivity.suppressLogout = false
        assertEquals(2, listener.events)
        component.eventBus.get().unregister(listener)
    }

    @Test
    fun anUnauthorizedAnswerEndsTheSession() {
        // User 7, "anna" with password "secret", is the only account this central accepts.
        val central = StandInCentral().apply { users += StandInCentral.User(7, "anna", "secret") }.start()
        val activity = openLoggedInGraph(central)
        waitUntil("details screen") { activity.currentFragment() is ControlDetailsFragment }
        waitUntil("logged in") { (activity.currentFragment() as ControlDetailsFragment).graphViewModel.state.value.loggedIn == true }
        // The central no longer knows the session's token: the next refresh round (15 s on) gets 401s.
        component.authorizationInterceptor.get().authToken = "expired"
        // Moving the clock on 15 seconds reaches the next refresh round, which now sends the
        // changed token.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        waitUntil("controls list") { activity.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.controlsFragment }
        // The logout that leaving the session's graph runs ends too; the message stays until it is closed.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); Thread.sleep(500); ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        central.stop()
        // The session-ended message is the dialog tagged "InfoDialog", which must still be
        // showing.
        val dialog = activity.supportFragmentManager.findFragmentByTag("InfoDialog") as DialogFragment
        assertTrue(dialog.requireDialog().isShowing)
        assertEquals("Session ended", dialog.requireDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
