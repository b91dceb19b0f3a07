/*
 * Opens the single cylinder lock from the details list and follows its lock model's state. It goes
 * from locked, through an unlock the central records into the animating countdown, then through a
 * tap-to-abort the central also records back to idle and locked. It ends by checking that the
 * camera pager is present.
 */
package com.bravenex.wapploxx.cyvazo.screen.details.wapploxx

import android.view.View
import app.details.hilt.WapploxxDetailViewModel.LockState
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

/** A cylinder's details screen unlocks it on the central, polls, aborts back to locked and shows its camera. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class LockDetailsTest {

    private val central = StandInCentral().apply {
        users += StandInCentral.User(7, "anna", "secret")
        locks += StandInCentral.Lock(1, "Front door")
        // wapploxxId 1 ties this camera to lock 1, "Front door".
        cameras += StandInCentral.Camera(5, "Porch", 1, 1, wapploxxId = 1)
    }.start()

    @After
    fun stop() = central.stop()

    @Test
    fun unlocksAndAborts() {
        val activity = openLoggedInGraph(central)
        waitUntil("details screen") { (activity.currentFragment() as? ControlDetailsFragment)?.binding?.locks?.childCount == 1 }
        (activity.currentFragment() as ControlDetailsFragment).binding.locks.getChildAt(0).performClick()
        waitUntil("lock screen") { activity.currentFragment() is WapploxxDetailsFragment }
        val fragment = activity.currentFragment() as WapploxxDetailsFragment
        // A lambda, so each call reads the model's current state rather than a copy taken now.
        val state = { fragment.lockModel.state.value.lockState }
        waitUntil("locked") { state() == LockState.LockedState }

        // Tapping the lock button starts the unlock on the central.
        fragment.requireView().findViewById<View>(R.id.lockDetail_button).performClick()
        // The button animation hands the unlocked state on to the countdown ring.
        waitUntil("counting down") { central.locks[0].openedAt != null && state() is LockState.UnlockedAnimatingState }

        fragment.requireView().findViewById<View>(R.id.lockDetail_tapToAbort).performClick()
        // The abort is checked both on the central's flag and as the model's IdleState.
        waitUntil("aborted") { central.locks[0].aborted && state() == LockState.IdleState }
        // After idle, the model is expected to settle back to LockedState.
        waitUntil("locked again") { state() == LockState.LockedState }
        waitUntil("camera pager") { fragment.childFragmentManager.findFragmentByTag("Cameras") != null }
    }
}
