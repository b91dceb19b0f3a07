/*
 * Opens the one lock of type valsator from the details list. It then checks its own screen: closed
 * at first, open after a tap that the central records, closed again once its unlock time has
 * passed, and the camera pager present.
 */
package com.bravenex.wapploxx.cyvazo.screen.details.valsator

import android.view.View
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment
import com.bravenex.wapploxx.cyvazo.screen.details.currentFragment
import com.bravenex.wapploxx.cyvazo.screen.details.openLoggedInGraph
import com.bravenex.wapploxx.cyvazo.screen.details.waitUntil
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInCentral

/** A valsator's details screen opens it on the central, shows it open for its unlock time, then closed; its camera shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ValsatorDetailsTest {

    private val central = StandInCentral().apply {
        users += StandInCentral.User(7, "anna", "secret")
        // An unlock time of 2 s. waitUntil advances the looper clock 50 ms a round, so the close
        // shows after about 40 rounds, well inside its 200.
        locks += StandInCentral.Lock(2, "Gate", deviceType = "valsator", unlockSeconds = 2)
        // wapploxxId 2 ties this camera to the Gate lock, whose screen is expected to show it.
        cameras += StandInCentral.Camera(5, "Drive", 1, 1, wapploxxId = 2)
    }.start()

    @After
    fun stop() = central.stop()

    @Test
    fun opensForItsUnlockTime() {
        val activity = openLoggedInGraph(central)
        // The lock row is clicked only once the list holds exactly the one row.
        waitUntil("details screen") { (activity.currentFragment() as? ControlDetailsFragment)?.binding?.locks?.childCount == 1 }
        (activity.currentFragment() as ControlDetailsFragment).binding.locks.getChildAt(0).performClick()
        waitUntil("valsator screen") { activity.currentFragment() is ValsatorDetailsFragment }
        val view = activity.currentFragment()!!.requireView()
        val open = view.findViewById<View>(R.id.open_btn)
        val opened = view.findViewById<View>(R.id.opened_btn)
        // The open and opened buttons swap visibility; the screen starts in the closed pairing.
        waitUntil("closed") { open.visibility == View.VISIBLE && opened.visibility == View.GONE }

        open.performClick()
        // The central must record the opening and the buttons must swap; either alone does not end
        // the wait.
        waitUntil("open") { central.locks[0].openedAt != null && opened.visibility == View.VISIBLE && open.visibility == View.GONE }
        waitUntil("closed after its unlock time") { open.visibility == View.VISIBLE && opened.visibility == View.GONE }
        waitUntil("camera pager") { activity.currentFragment()!!.childFragmentManager.findFragmentByTag("Cameras") != null }
    }
}
