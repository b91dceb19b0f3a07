/*
 * Holds the login screen's state and turns failed logins into dialogs. The state starts with an
 * empty username and password and with rememberPassword and loading both off.
 */
package com.bravenex.wapploxx.cyvazo.screen.login

import app.controls.LoginUseCase
import com.bravenex.ipcamapi.exception.NoNetworkException
import com.bravenex.ipcamapi.exception.ServerException
import com.bravenex.wapploxx.cyvazo.R
import app.fragment.base.AddControlUseCase
import app.fragment.base.InsertControlUserUseCase
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import app.support.ErrorMessageMapper
import app.details.LogoutUseCase
import app.screen.StateHolder

class LoginViewModel(
    val repository: LoginUseCase,
    val loginUseCase: LogoutUseCase,
    val dialogManager: DialogManager,
    val sessionStore: InsertControlUserUseCase,
    val connectionChecker: AddControlUseCase,
    val appNavigator: AppNavigator,
    val cyvazoExceptionParser: ErrorMessageMapper
) : StateHolder<LoginViewModel.State>(State()) {

    data class State(
        val username: String = "",
        val password: String = "",
        val rememberPassword: Boolean = false,
        val loading: Boolean = false
    )

    /**
     * Shows a dialog for the failed login and stops loading.
     */
    fun handleError(exception: Exception) {
        /**
         * Server and no-network failures share one fixed unreachable message. Any other exception
         * is shown with the text the error message mapper produces for it.
         */
        when (exception) {
            is ServerException,
            is NoNetworkException -> dialogManager.showInfoDialogResource(R.string.login_err_unreachable_msg)
            else -> dialogManager.showInfoDialogText(cyvazoExceptionParser.getErrorMessage(exception))
        }
        /**
         * Loading is cleared after the dialog in every case. This lets the login screen enable its
         * continue button again when both fields are filled.
         */
        setState(currentState.copy(loading = false))
    }

}
