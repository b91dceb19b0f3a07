/*
 * Handles a failed login for LoggedInViewModel. It may first persist the control, then maps the
 * exception to a message and decides whether to offer a retry. Finally it sets the state to logged
 * out with a FailedToConnect device status.
 */
package app.details

import com.bravenex.wapploxx.cyvazo.exception.NoPermission
import com.bravenex.wapploxx.cyvazo.widget.DeviceStatusView
import com.garlenor.cyvazo.api.ApiException

class FailedToLoginContinuation(
    private val exception: Exception,
    private val viewModel: LoggedInViewModel
) {
    suspend operator fun invoke() {
        if (exception is ApiException) {
            exception.errorResponse?.let { errorResponse ->
                if (errorResponse.errorNum == 6) {
                    val accessCode = viewModel.accessCode
                    if (accessCode != null) {
                        viewModel.controlUseCase.insertControlWithUserAfterSuccessfulUUIDCheck(viewModel.controlWithUser)
                    }
                }
            }
        }

        val errorMessage = viewModel.errorMessageMapper.getErrorMessage(exception)
        // a retry is offered only for API errors other than 4 and 6 without an access code
        val retry =
            if (exception is NoPermission) {
                false
            } else if (exception is ApiException) {
                val errorNum = exception.errorResponse?.errorNum
                if (errorNum == 6) {
                    false
                } else if (errorNum == 4 || viewModel.accessCode != null) {
                    false
                } else {
                    true
                }
            } else {
                false
            }

        viewModel.updateState {
            copy(
                deviceStatusViewState = DeviceStatusView.DeviceState.FailedToConnect(
                    errorMessage,
                    retry
                ),
                loggedIn = false
            )
        }
    }
}
