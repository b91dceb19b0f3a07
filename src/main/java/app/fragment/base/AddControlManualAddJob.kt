/*
 * Handles adding a control from the manual-entry screen. It takes the typed input from the view
 * model's current state, parses it on the dispatcher that the use case supplies, and maps each of
 * the four results to either navigation or an info dialog. Device details lead to login as a
 * remote. User details build a control record and open it directly. A duplicate user or an
 * unparsable code shows a message instead.
 */
package app.fragment.base

import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.screen.add.AddControlManualViewModel
import com.bravenex.wapploxx.cyvazo.screen.login.LoginFragment
import app.controls.ControlsFragmentDirections
import kotlinx.coroutines.withContext

class AddControlManualAddJob(private val viewModel: AddControlManualViewModel) {

    suspend fun addControl() {
        val addControlUseCase = viewModel.router
        val input = viewModel.state.value.input
        val addControlResult = withContext(addControlUseCase.dispatcher) {
            addControlUseCase.parseQr(input)
        }
        when (addControlResult) {
            is AddControlUseCase.AddControlResult.QrWithDeviceDetails -> {
                val remote = LoginFragment.Arguments.Remote(addControlResult.details)
                val direction = AddControlManualFragmentDirections.actionAddControlManualFragmentToLoginFragment(remote)
                viewModel.appNavigator.navigate(direction)
            }
            is AddControlUseCase.AddControlResult.QrWithUserDetails -> {
                val control = ControlWithUser(
                    DravarenControlEntity(addControlResult.details, addControlResult.controlName),
                    ControlUserEntity(addControlResult.details)
                )
                // The global jump to the controls list comes first, so the next action, which is
                // defined on the controls destination, is taken from there.
                viewModel.appNavigator.navigate(app.nav.NavDirections.actionGlobalControlsFragment(null))
                viewModel.appNavigator.navigate(ControlsFragmentDirections.actionControlsFragmentToLoggedIn(control, addControlResult.details.role))
            }
            AddControlUseCase.AddControlResult.UserAlreadyAdded -> viewModel.dialogManager.showInfoDialogSuspend(R.string.error_user_already_added)
            AddControlUseCase.AddControlResult.InvalidQr -> viewModel.dialogManager.showInfoDialogSuspend(R.string.wizard_qr_invalid)
        }
    }
}
