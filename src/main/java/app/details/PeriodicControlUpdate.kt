package app.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.ensureActive

/**
 * Loops until this scope is cancelled. Each round starts five downloads as child jobs and does not
 * wait for them, so a slow round can overlap the next.
 */
suspend fun CoroutineScope.periodicControlUpdate(
    viewModel: LoggedInViewModel,
    status: Int
) {
    while (true) {
        ensureActive()

        launch {
            val f = viewModel.deviceController
            val controlEntity = viewModel.controlWithUser.controlEntity
            val userId = viewModel.controlWithUser.userEntity.username
            withContext(f.store) {
                f.downloadHotkeys(controlEntity.deviceId, userId)
            }
        }
        launch {
            val g = viewModel.stateHolder
            val controlEntity = viewModel.controlWithUser.controlEntity
            g.downloadWapploxx(
                controlEntity.deviceId,
                viewModel.controlWithUser.userEntity.username,
                status
            )
        }
        launch {
            val j = viewModel.alarmSystemUseCase
            val controlEntity = viewModel.controlWithUser.controlEntity
            val userId = viewModel.controlWithUser.userEntity.username
            withContext(j.store) {
                j.downloadCameras(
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
        // The delay is also a cancellation point, so cancelling the scope ends the loop here.
        @Suppress("MagicNumber")
        delay(15_000L)
    }
}
