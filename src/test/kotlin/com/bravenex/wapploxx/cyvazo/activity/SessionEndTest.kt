package com.bravenex.wapploxx.cyvazo.activity

import androidx.test.core.app.ApplicationProvider
import app.events.LogoutEvent
import app.nav.CyvazoSingletonComponent
import com.bravenex.wapploxx.cyvazo.App
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J3: session end: logout on stop and after a minute idle (the 401 path is not covered, see report). */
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
}
