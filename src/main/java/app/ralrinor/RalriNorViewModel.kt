/*
 * Logs in to a controller with the stored username and password, then runs RalriNorSuspendFunction
 * for the session's user and ends the session. Initial state comes from
 * controlWithUser.userEntity, where a null password becomes empty. loginToController runs first
 * and hands a session with matching fingerprints to loggedIn. API errors and failures from either
 * step go through failedToLogin, which logs out and shows a dialog.
 */
package app.ralrinor

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import app.screen.StateHolder
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bravenex.wapploxx.cyvazo.dto.Session
import com.garlenor.cyvazo.api.ErrorResponse
import app.controls.LoginUseCase
import app.details.LogoutUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.ApiResult

class RalriNorViewModel(
    @param:VisibleForTesting val controlWithUser: ControlWithUser,
    val dialogManager: DialogManager,
    val ralriNorRepository: RalriNorRepository,
    val loginUseCase: LoginUseCase,
    val logoutUseCase: LogoutUseCase,
    val appNavigator: AppNavigator,
) : StateHolder<RalriNorViewModel.State>(
    State(
        username = controlWithUser.userEntity.username,
        password = controlWithUser.userEntity.password.orEmpty(),
    ),
) {

    interface Factory {
        fun create(controlWithUser: ControlWithUser): RalriNorViewModel
    }

    data class State(
        val username: String,
        val password: String,
    )

    @VisibleForTesting
    suspend fun loginToController() {
        /**
         * Error carries no server response, so it leads to the generic failure message. ApiFailure
         * passes its ErrorResponse on so that errorDescr can be shown.
         */
        when (val loginResponse = loginUseCase.login(controlWithUser.controlEntity, state.value.username, state.value.password)) {
            is ApiResult.Success -> {
                // A session whose fingerprints do not match is discarded again
                if (loginResponse.value.hasMatchingFingerprints) {
                    loggedIn(loginResponse.value)
                } else {
                    logoutUseCase.logout()
                    dialogManager.showInfoDialogResource(R.string.error_invalid_fingerprint)
                }
            }

            is ApiResult.Error -> failedToLogin(null)
            is ApiResult.ApiFailure -> failedToLogin(loginResponse.error.errorResponse)
        }
    }

    @VisibleForTesting
    fun failedToLogin(errorResponse: ErrorResponse?) {
        // This is launched rather than suspended, so the caller returns before the logout and the
        // dialog run. A null errorResponse shows the generic failure string.
        viewModelScope.launch {
            logoutUseCase.logout()
            if (errorResponse != null) {
                dialogManager.showInfoDialogText(errorResponse.errorDescr)
            } else {
                dialogManager.showInfoDialogResource(R.string.action_tag_failure)
            }
        }
    }

    @VisibleForTesting
    suspend fun loggedIn(
        session: Session,
    ) {
        // The removal runs on the repository's own dispatcher, and its result is matched back on
        // the caller's context.
        when (val removeResponse = withContext(ralriNorRepository.dispatcher) {
            RalriNorSuspendFunction(ralriNorRepository, session.userId)()
        }) {
            is ApiResult.Success -> {
                // After a successful removal, the session is closed, the screen is left and the
                // success message follows, in that order.
                logoutUseCase.logout()
                appNavigator.navigateBack()
                dialogManager.showInfoDialogResource(R.string.action_tag_success)
            }

            is ApiResult.ApiFailure -> failedToLogin(removeResponse.error.errorResponse)
            is ApiResult.Error -> failedToLogin(null)
        }
    }
}
