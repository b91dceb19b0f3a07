package com.bravenex.wapploxx.cyvazo.screen.details

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import com.bravenex.wapploxx.cyvazo.widget.DeviceStatusView.DeviceState
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInCentral

/** Waits for the dialog fragment tagged [tag] and presses its [button]. */
fun MainActivity.pressInDialog(tag: String, button: Int) {
    waitUntil("dialog $tag") { (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
    ((supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog() as AlertDialog).getButton(button).performClick()
}

/** Clicks the alarm system [id] in the details' device status panel once its status and the user's rights are loaded. */
fun ControlDetailsFragment.clickAlarmSystem(id: Int) {
    waitUntil("alarm status") { graphViewModel.state.value.userPermission.isNotEmpty() && binding.deviceStatus.getState() is DeviceState.Connected }
    binding.deviceStatus.onDeviceStatusClicked!!((binding.deviceStatus.getState() as DeviceState.Connected).alarmSystems.single { it.id == id })
}

/** Disarm from armed; a disarm the central can only force offers the forced disarm, which disarms once confirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class DisarmTest {

    private val central = StandInCentral(name = "Office").apply {
        users += StandInCentral.User(7, "anna", "secret")
        alarmSystems += StandInCentral.AlarmSystem(4, "House", status = "armed")
        alarmSystems += StandInCentral.AlarmSystem(5, "Shed", status = "armed", fault = true)
        alarmRights[4] = mutableMapOf(7 to 2)
        alarmRights[5] = mutableMapOf(7 to 2)
    }.start()

    @After
    fun stop() = central.stop()

    @Test
    fun disarmsAndForcesWhereOnlyThatIsAllowed() {
        val activity = openLoggedInGraph(central)
        // The start's billing answer closes the dialogs open before it.
        waitUntil("billing answer") { activity.supportFragmentManager.findFragmentByTag("subscription_product_unavailable") != null }
        waitUntil("details screen") { activity.currentFragment() is ControlDetailsFragment }
        val fragment = activity.currentFragment() as ControlDetailsFragment

        fragment.clickAlarmSystem(4)
        waitUntil("House disarmed") { central.alarmSystems[0].status == "disarmed" }

        fragment.clickAlarmSystem(5)
        activity.pressInDialog("force_disarm", DialogInterface.BUTTON_NEUTRAL)
        check(central.alarmSystems[1].status == "forcedDisarmAllowed")
        activity.pressInDialog("force_disarm_confirm", DialogInterface.BUTTON_NEGATIVE)
        waitUntil("Shed disarmed by force") { central.alarmSystems[1].status == "disarmed" }
    }
}
