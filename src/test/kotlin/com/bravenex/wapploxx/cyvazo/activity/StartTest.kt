package com.bravenex.wapploxx.cyvazo.activity

import androidx.navigation.findNavController
import com.bravenex.wapploxx.cyvazo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * J1 and the gate of J2: the app starts from its launcher activity into the init screen; with no
 * Play service here billing answers unavailable, so the gate keeps it there behind its dialog.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startsBehindTheSubscriptionGate() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The remote-config fetch fails on background threads; its listener then starts billing.
        var dialog: Any? = null
        for (i in 0 until 100) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
            dialog = activity.supportFragmentManager.findFragmentByTag("subscription_product_unavailable")
            if (dialog != null) break
        }
        assertNotNull(dialog)
        assertEquals(R.id.initFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }
}
