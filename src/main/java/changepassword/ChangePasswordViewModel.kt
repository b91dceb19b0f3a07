/*
 * Holds the three password fields and the selected control with its user as one State, runs the
 * change with the current and new values, and shows a result dialog. changePassword suspends until
 * the use case returns, logs out, then hands the result to handleResult, which closes the progress
 * dialog and picks the message.
 */
package changepassword

import app.controls.LoginUseCase
import app.details.LogoutUseCase
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import app.result.ApiResult
import app.screen.StateHolder
import app.support.PasswordValidator
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import de.bravenex.styles.dialog.DialogMessage
import ui.dialog.DialogButton

/**
 * The assisted Factory supplies the ControlWithUser from the caller while the rest is injected;
 * the three PasswordInfo fields start from their defaults.
 */
class ChangePasswordViewModel @AssistedInject constructor(
        @Assisted controlWithUser: ControlWithUser,
        val passwordValidator: PasswordValidator,
        val dialogManager: DialogManager,
        val appNavigator: AppNavigator,
        val changePasswordUseCase: ChangePasswordUseCase,
        val analytics: LoginUseCase,
        val resultHandler: LogoutUseCase,
) : StateHolder<ChangePasswordViewModel.State>(State(
        PasswordInfo(),
        PasswordInfo(),
        PasswordInfo(),
        controlWithUser,
)) {

    @AssistedFactory
    interface Factory {
        fun create(controlWithUser: ControlWithUser): ChangePasswordViewModel
    }

    data class State(
            val currentPassword: PasswordInfo,
            val newPassword: PasswordInfo,
            val newReenteredPassword: PasswordInfo,
            val controlEntity: ControlWithUser,
    )

    suspend fun changePassword(controlId: Int) {
        /**
         * Passwords are read from the state at call time, so edits must already be in the state
         * when this runs.
         */
        val result = changePasswordUseCase.changePassword(
                controlId = controlId,
                controlWithUser = state.value.controlEntity,
                currentPassword = state.value.currentPassword.value,
                newPassword = state.value.newPassword.value,
        )
        resultHandler.logout()
        handleResult(result)
    }

    fun handleResult(result: ApiResult<Unit>) {
        dialogManager.dismissProgressDialog()
        // An ApiFailure shows the server's errorDescr when present; a response without one falls
        // back to the generic error string, as Error does.
        val dialogMessage = when (result) {
            is ApiResult.Success -> DialogMessage.Resources(R.string.password_success_msg)
            is ApiResult.ApiFailure -> result.exception.errorResponse?.errorDescr?.let { DialogMessage.String(it) }
                    ?: DialogMessage.Resources(R.string.password_err_msg)

            is ApiResult.Error -> DialogMessage.Resources(R.string.password_err_msg)
        }
        dialogManager.showMessageDialog(
                title = null,
                message = dialogMessage,
                positiveButton = DialogButton(
                        resId = R.string.common_ok,
                        action = {
                            if (result is ApiResult.Success) {
                                // Only a successful change navigates up when OK is tapped; after a
                                // failure, OK does not navigate.
                                appNavigator.navigateUp()
                            }
                        },
                ),
                tag = null,
        )
    }
}
