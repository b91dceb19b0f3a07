/*
 * Keeps a control's data fresh by starting a new round of refreshes every 15 seconds until the
 * calling scope is cancelled. Each round launches five independent child coroutines: hot keys, the
 * wapploxx list, the camera list, a camera refresh and the alarm system status. A round doesn't
 * wait for earlier children to finish, so slow requests from consecutive rounds can overlap.
 */
package app.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.periodicControlUpdate(
    viewModel: LoggedInViewModel,
    status: Int
) {
    while (true) {
        // This throws CancellationException once the scope is cancelled, which is what ends the
        // otherwise endless loop.
        ensureActive()

        launch {
            val hotKeyUseCase = viewModel.hotKeyUseCase
            // The control and user are read when each child runs, so a later change to
            // controlWithUser applies from that point.
            val controlEntity = viewModel.controlWithUser.controlEntity
            val userId = viewModel.controlWithUser.userEntity.username
            withContext(hotKeyUseCase.store) {
                hotKeyUseCase.downloadHotkeys(controlEntity.deviceId, userId)
            }
        }
        launch {
            val downloadWapploxxUseCase = viewModel.downloadWapploxxUseCase
            val controlEntity = viewModel.controlWithUser.controlEntity
            // Here status is passed as entityId, so it becomes the userId query filter.
            downloadWapploxxUseCase.downloadWapploxx(
                controlEntity.deviceId,
                viewModel.controlWithUser.userEntity.username,
                status
            )
        }
        launch {
            val downloadCamerasUseCase = viewModel.downloadCamerasUseCase
            val controlEntity = viewModel.controlWithUser.controlEntity
            val userId = viewModel.controlWithUser.userEntity.username
            withContext(downloadCamerasUseCase.store) {
                downloadCamerasUseCase.downloadCameras(
                    controlEntity.deviceId,
                    userId
                )
            }
        }
        launch {
            viewModel.refreshCameras(status)
        }
        launch {
            viewModel.downloadAlarmSystemStatus()
        }
        // The delay also suspends cancellably, so cancellation during the wait ends the loop as
        // well.
        @Suppress("MagicNumber")
        delay(15_000L)
    }
}
