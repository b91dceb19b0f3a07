package com.bravenex.wapploxx.cyvazo.activity

import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Starts MainActivity and lets the start's billing answer arrive (the gate's dialog, shown for the
 * not-logged-in and not-supported answers alike), so that it doesn't undo a test's own navigation.
 */
fun startSettled(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    for (i in 0 until 100) {
        if (activity.supportFragmentManager.findFragmentByTag("subscription_product_unavailable") != null) break
        Thread.sleep(100)
        ShadowLooper.idleMainLooper()
    }
    ShadowLooper.idleMainLooper()
    return activity
}

/** Runs the main looper until [get] gives a value ([tries] rounds of 25 ms), and returns it. */
fun <T : Any> poll(tries: Int = 400, get: () -> T?): T {
    repeat(tries) { ShadowLooper.idleMainLooper(); get()?.let { return it }; Thread.sleep(25) }
    throw AssertionError("timed out")
}
