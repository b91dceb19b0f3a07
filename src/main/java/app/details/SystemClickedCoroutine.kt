package app.details

import com.bravenex.wapploxx.cyvazo.dto.AlarmSystemStatus
import com.bravenex.wapploxx.cyvazo.widget.DeviceStatusView

/**
 * Handles a click on an alarm system depending on the current device state.
 *
 * @param status specific status to act upon.
 */
suspend fun LoggedInViewModel.onSystemClicked(status: AlarmSystemStatus?) {
    when (val deviceState = state.value.deviceStatusViewState) {
        is DeviceStatusView.DeviceState.Connected -> {

            // A connected device with no status selected has nothing to toggle, so the click is
            // ignored.
            if (status == null) return

            toggleAlarmSystem(status)
        }
        is DeviceStatusView.DeviceState.FailedToConnect -> {
            // Login is retried only when the failed state allows it; otherwise the click does
            // nothing.
            if (deviceState.canRetry) {
                loginToControl()
            }
        }

        DeviceStatusView.DeviceState.Loading -> Unit
    }
}
