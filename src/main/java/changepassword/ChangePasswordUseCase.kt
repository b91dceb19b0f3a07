/*
 * Changes a control's password through the API, then remembers the new password for that user and
 * device, and turns the outcome into an ApiResult, all on the background dispatcher.
 */
package changepassword

import app.control.settings.UpdateControlUserUseCase
import app.details.LogoutUseCase
import app.network.ApiService
import app.result.ApiResult
import app.screen.UseCase
import logging.AppLog
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.garlenor.cyvazo.api.ApiException
import com.garlenor.cyvazo.api.user.ChangePasswordRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChangePasswordUseCase(
    val cyvazoApi: ApiService,
    val userRepository: LogoutUseCase,
    val passwordService: UpdateControlUserUseCase,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher) {

    suspend fun changePassword(
        controlId: Int,
        controlWithUser: ControlWithUser,
        currentPassword: String,
        newPassword: String,
    ): ApiResult<Unit> = withContext(dispatcher) {
        try {
            // The request takes the new password first and the current one second; if this call
            // throws, the remembered password is not updated.
            cyvazoApi.changePassword(controlId, ChangePasswordRequest(newPassword, currentPassword))
            passwordService.setRememberPassword(
                controlWithUser.userEntity.username,
                controlWithUser.controlEntity.deviceId,
                newPassword,
            )
            ApiResult.Success(Unit)
        } catch (e: ApiException) {
            AppLog.d(e)
            ApiResult.ApiFailure(e)
        } catch (e: Exception) {
            AppLog.d(e)
            ApiResult.Error(e)
        } finally {
            // runs on success, failure and cancellation alike
            userRepository.logout()
        }
    }
}
