package com.bravenex.wapploxx.cyvazo.screen.details

import android.content.DialogInterface
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bravenex.wapploxx.cyvazo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.StandInCentral
import java.util.concurrent.TimeUnit

/** A user without the arm right is refused, by the central when it revoked the right and by the app once it knows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ArmRefusedTest {

    private val central = StandInCentral(name = "Office").apply {
        users += StandInCentral.User(7, "anna", "secret")
        alarmSystems += StandInCentral.AlarmSystem(4, "House")
        alarmRights[4] = mutableMapOf(7 to 3)
    }.start()

    @After
    fun stop() = central.stop()

    @Test
    fun armWithoutTheRightIsRefused() {
        val activity = openLoggedInGraph(central)
        waitUntil("billing answer") { activity.supportFragmentManager.findFragmentByTag("subscription_product_unavailable") != null }
        waitUntil("details screen") { activity.currentFragment() is ControlDetailsFragment }
        val fragment = activity.currentFragment() as ControlDetailsFragment
        fun refusal(message: Int) = waitUntil("refusal") { (activity.supportFragmentManager.findFragmentByTag("InfoDialog") as? DialogFragment)
            ?.dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString() == fragment.getString(message) }

        // The app loaded the arm right; the central has since taken it: "Insufficient privileges".
        waitUntil("rights") { fragment.graphViewModel.state.value.userPermission.singleOrNull()?.armRightId == 3 }
        central.alarmRights[4]!![7] = 2
        fragment.clickAlarmSystem(4)
        refusal(R.string.central_state_not_allowed)
        activity.pressInDialog("InfoDialog", DialogInterface.BUTTON_POSITIVE)
        assertEquals("disarmed", central.alarmSystems[0].status)

        // The next refresh loads the lesser right: the app itself refuses.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        waitUntil("rights reloaded") { fragment.graphViewModel.state.value.userPermission.singleOrNull()?.armRightId == 2 }
        fragment.clickAlarmSystem(4)
        refusal(R.string.permission_missing)
        assertEquals("disarmed", central.alarmSystems[0].status)
    }
}
