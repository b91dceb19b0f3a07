/*
 * Polls the remote-open status of one wapploxx about once a second while its unlock window lasts.
 * The loop starts from the stored entity's remaining unlock duration. It stops when that duration
 * reaches zero, when a status result ends the window, or when the coroutine is cancelled.
 */
package app.details

import app.dao.WapploxxDao
import app.network.ApiService
import app.result.ApiResult
import app.screen.UseCase
import com.garlenor.cyvazo.api.ApiException
import com.garlenor.cyvazo.api.wapploxx.remoteopen.RemoteOpenCommand
import com.garlenor.cyvazo.api.wapploxx.remoteopen.RemoteOpenRequest
import java.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import timber.log.Timber

class StatusWapploxxUseCase(
    val cyvazoApi: ApiService,
    val wapploxxDao: WapploxxDao,
    backgroundDispatcher: CoroutineDispatcher,
) : UseCase(backgroundDispatcher) {

    suspend fun periodicWapploxxStatusPolling(deviceId: String, controlUser: String, wlxId: Int) =
        withContext(backgroundDispatcher) {
            try {
                val entity = wapploxxDao.findEntity(deviceId, controlUser, wlxId)
                var durationLeft = entity?.remainingUnlockDuration() ?: Duration.ZERO
                // A missing entity or an already expired window gives zero here, so no request is
                // sent and Success is returned at once.
                while (!durationLeft.isZero) {
                    // Cancellation throws CancellationException, which the generic catch below
                    // returns as ApiResult.Error instead of rethrowing it.
                    ensureActive()
                    val statusResult = cyvazoApi.remoteOpen(
                        RemoteOpenRequest(wlxId, RemoteOpenCommand.STATUS_REMOTE_OPEN)
                    )
                    // Results 1 to 3 clear the last-used date and stop the polling
                    durationLeft = when (statusResult.result.ordinal) {
                        1, 2, 3 -> {
                            wapploxxDao.updateLastUsed(wlxId, controlUser, null)
                            Duration.ZERO
                        }

                        // Ordinals 0 and 4 keep polling. The duration is recomputed from the same
                        // entity object loaded before the loop, not re-read from the DAO.
                        0, 4 -> entity?.remainingUnlockDuration() ?: Duration.ZERO

                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The one-second wait also runs after a stopping result, so the loop exits
                    // about one second after it ends the window.
                    delay(1000L)
                }
                ApiResult.Success(Unit)
            } catch (e: ApiException) {
                Timber.d(e)
                ApiResult.ApiFailure(e)
            } catch (e: Exception) {
                Timber.d(e)
                ApiResult.Error(e)
            }
        }
}
