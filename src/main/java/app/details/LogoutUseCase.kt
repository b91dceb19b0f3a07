/*
 * Signs the user out of a control on the use case's store context. It first dismisses dialogs and
 * attempts the API logout, logging and swallowing any failure. The finally block then clears the
 * auth token, disconnects the edge client and clears camera sessions, whatever the remote result.
 */
package app.details

import app.camera.controller.CameraSession
import app.connection.DravarenEdgeClient
import app.dialogs.DialogManager
import app.network.ApiService
import app.screen.UseCase
import interceptor.AuthHeaderInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.AppLog

class LogoutUseCase(
    private val cyvazoApi: ApiService,
    private val authorizationInterceptor: AuthHeaderInterceptor,
    private val dravarenEdgeClient: DravarenEdgeClient,
    private val dialogManager: DialogManager,
    private val cameraControllerManager: CameraSession,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher) {
    suspend fun logout() = withContext(store) {
        AppLog.logger.info("Logging out from control")

        try {
            // Dismissal sits inside try, so if it throws, the API logout is skipped but local
            // cleanup still runs.
            dialogManager.dismissDialogFragments()
            cyvazoApi.logout()
        } catch (e: Exception) {
            AppLog.logger.error(e)
            // Gives the catch branch an explicit Unit value as the try expression's result.
            Unit
        } finally {
            // Local session state is cleared even when the remote logout fails
            authorizationInterceptor.authToken = null
            dravarenEdgeClient.disconnect()
            cameraControllerManager.clearSessions()
        }
    }
}
