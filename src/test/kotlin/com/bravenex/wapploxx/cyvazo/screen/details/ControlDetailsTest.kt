/*
 * Holds the helpers the details, log and export tests share, plus one test of the details screen.
 * openLoggedInGraph points the app at a local StandInCentral, stores a matching control and user,
 * and navigates into the logged-in graph. waitUntil then runs the main looper while the central
 * answers on other threads, and currentFragment reads what the nav host shows. The test opens a
 * lock, triggers a hotkey, makes a lock a favourite and arms the alarm system, and checks each
 * effect on the central or in the lists.
 */
package com.bravenex.wapploxx.cyvazo.screen.details

import com.bravenex.wapploxx.cyvazo.activity.startSettled
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.nav.CyvazoSingletonComponent
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import standin.StandInCentral

/** Stores a control for user anna of the stand-in central and opens the logged-in graph for it in the app's nav host. */
fun openLoggedInGraph(central: StandInCentral): MainActivity {
    // Both properties are set before the activity starts. The fingerprint "fp-1" is the same value
    // the stored control carries as its last argument.
    System.setProperty("edge.tunnel.acms", "127.0.0.1:${central.port}")
    System.setProperty("edge.fingerprint.dev-1", "fp-1")
    val activity = startSettled()
    val app = ApplicationProvider.getApplicationContext<App>()
    val database = (app.generatedComponent() as CyvazoSingletonComponent).database.get()
    val control = DravarenControlEntity("Office", "dev-1", "prod-1", null, "sk", "sct", "fp-1")
    // The name and password must match a user the calling test registers on its central.
    val user = ControlUserEntity("anna", "secret", "dev-1", null, false)
    runBlocking { database.getDravarenControlDao().insert(control); database.getControlUserDao().insert(user) }
    // The control and user go in as one ControlWithUser argument; uuid is passed as null.
    activity.findNavController(R.id.nav_host_fragment)
        .navigate(R.id.loggedInGraph, bundleOf("controlWithUser" to ControlWithUser(control, user), "uuid" to null))
    return activity
}

/** Runs the main looper (its clock in step) until [done] holds; the central's replies come on background threads. */
fun waitUntil(what: String, done: () -> Boolean) {
    // Each of the 200 rounds advances the looper clock by 50 ms and sleeps 50 ms of real time.
    // That gives about 10 s of both before the AssertionError naming [what].
    repeat(200) {
        // Moving the clock forward lets delayed posts such as refresh timers fire. The sleep gives
        // the central's background replies time to arrive.
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out waiting for $what")
}

/**
 * The nav host's primary navigation fragment is the destination on screen. The `!!` throws if the
 * activity has no nav host.
 */
fun MainActivity.currentFragment() =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

/** The central session fills the details lists; open a lock, trigger a hotkey, arm the alarm system. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ControlDetailsTest {

    /**
     * Two locks, the second of type "valsator", one hotkey and alarm system 4, on which user 7
     * holds right 3. In ArmRefusedTest, right 3 lets anna arm.
     */
    private val central = StandInCentral(name = "Office").apply {
        users += StandInCentral.User(7, "anna", "secret")
        locks += StandInCentral.Lock(1, "Front door")
        locks += StandInCentral.Lock(2, "Gate", deviceType = "valsator")
        hotkeys += StandInCentral.Hotkey(3, "Light")
        alarmSystems += StandInCentral.AlarmSystem(4, "House")
        alarmRights[4] = mutableMapOf(7 to 3)
    }.start()

    @After
    fun stop() = central.stop()

    /**
     * Looks only at children the layout manager has attached. single throws if no row, or more
     * than one row, shows [name].
     */
    private fun RecyclerView.row(name: String, nameId: Int): View = (0 until layoutManager!!.childCount).map { layoutManager!!.getChildAt(it)!! }
        .single { it.findViewById<android.widget.TextView>(nameId).text == name }

    @Test
    fun refreshesAndActsOnTheCentral() {
        val activity = openLoggedInGraph(central)
        waitUntil("details screen") { activity.currentFragment() is ControlDetailsFragment }
        val fragment = activity.currentFragment() as ControlDetailsFragment
        // Waits for two lock rows and one hotkey row, matching the central set up above.
        waitUntil("locks and hotkeys") { fragment.binding.locks.childCount == 2 && fragment.binding.hotkeys.childCount == 1 }

        // Unpaused, Robolectric runs a posted frame's animations to their end at once; paused, the
        // lock's progress animation keeps to the looper's clock.
        ShadowChoreographer.setPaused(true)
        // The click goes to the row's lock icon, not to the row itself.
        fragment.binding.locks.row("Front door", R.id.lock_name).findViewById<View>(R.id.lock_icon).performClick()
        waitUntil("lock opened") { central.locks[0].openedAt != null }
        // With the choreographer paused, the progress bar stays visible long enough to be seen
        // here.
        waitUntil("lock progress") { fragment.binding.locks.row("Front door", R.id.lock_name).findViewById<View>(R.id.lock_progressbar).visibility == View.VISIBLE }

        fragment.binding.hotkeys.row("Light", R.id.item_name).performClick()
        waitUntil("hotkey triggered") { central.hotkeys[0].triggered == 1 }

        // A long click on "Gate" is expected to make it a favourite and move it to adapter
        // position 0.
        fragment.binding.locks.row("Gate", R.id.lock_name).performLongClick()
        waitUntil("favourite first") { fragment.binding.locks.findViewHolderForAdapterPosition(0)?.itemView
            ?.findViewById<android.widget.TextView>(R.id.lock_name)?.text == "Gate" }

        // The click only works once both the user's rights and the Connected device state are
        // loaded. clickAlarmSystem in DisarmTest waits for the same two things.
        waitUntil("alarm status") { fragment.graphViewModel.state.value.userPermission.isNotEmpty() &&
            fragment.binding.deviceStatus.getState() is com.bravenex.wapploxx.cyvazo.widget.DeviceStatusView.DeviceState.Connected }
        val system = (fragment.binding.deviceStatus.getState() as com.bravenex.wapploxx.cyvazo.widget.DeviceStatusView.DeviceState.Connected).alarmSystems.single()
        // Calls the panel's callback directly with the single alarm system. The `!!` fails if no
        // handler is set.
        fragment.binding.deviceStatus.onDeviceStatusClicked!!(system)
        waitUntil("armed") { central.alarmSystems[0].status == "armed" }
    }
}
