/*
 * Acts on a scanned QR code once AddControlUseCase.parseQr has sorted it. An invalid code or an
 * already stored user ends in an info dialog. A device QR opens login with the remote details. A
 * user QR goes to the controls screen and then on to the logged-in screen, with a control and a
 * user built from the code.
 */
package app.fragment.base

import app.controls.ControlsFragmentDirections
import app.nav.NavDirections
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bravenex.wapploxx.cyvazo.screen.login.LoginFragment

class ParseQrAsyncContinuation(
    private val scannerService: AddControlUseCase,
    private val dialogManager: DialogManager,
    private val appNavigator: AppNavigator
) {

    /**
     * Parses qr code, shows an info dialog or navigates depending on the result.
     *
     * @param qrText - Device or user text to parse.
     * @return true if navigation happened, false if a dialog was shown.
     */
    suspend fun parseQrAndNavigate(qrText: String): Boolean {
        // Only the two dialog branches return early; both navigation branches fall through to
        // return true.
        when (
            val deviceQrAddiction: AddControlUseCase.AddControlResult =
                scannerService.parseQr(qrText)
        ) {
            is AddControlUseCase.AddControlResult.InvalidQr -> {
                dialogManager.showInfoDialogSuspend(R.string.wizard_qr_invalid)
                return false
            }
            is AddControlUseCase.AddControlResult.UserAlreadyAdded -> {
                dialogManager.showInfoDialogSuspend(
                    R.string.error_user_already_added
                )
                return false
            }
            is AddControlUseCase.AddControlResult.QrWithDeviceDetails ->
                appNavigator.navigate(
                    AddControlFragmentDirections.actionAddControlFragmentToLoginFragment(
                        LoginFragment.Arguments.Remote(deviceQrAddiction.details)
                    )
                )
            is AddControlUseCase.AddControlResult.QrWithUserDetails -> {
                // The control and user are built in memory from the QR details and the proposed
                // free name; no database write happens on this path.
                val insertedControl = ControlWithUser(
                    controlEntity = DravarenControlEntity(
                        details = deviceQrAddiction.details,
                        name = deviceQrAddiction.controlName
                    ),
                    userEntity = ControlUserEntity(deviceQrAddiction.details)
                )
                // Goes to the controls screen first, so that the next action, which starts from
                // the controls destination, has its starting point; the device id passed with it
                // comes from the QR.
                appNavigator.navigate(NavDirections.ActionGlobalControlsFragment(null))
                appNavigator.navigate(
                    ControlsFragmentDirections.actionControlsFragmentToLoggedIn(
                        insertedControl,
                        deviceQrAddiction.details.deviceId
                    )
                )
            }
        }
        return true
    }
}
