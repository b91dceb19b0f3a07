/*
 * Sends a remote-open command for one wapploxx entity and records the outcome. openWapploxx first
 * bumps the usage counter and then calls the API. An ERROR result is turned into a plain
 * exception, so it lands in the generic catch. Only a successful open logs an analytics event and
 * stores the open time through the DAO.
 */
package app.details

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsManager
import app.dao.WapploxxDao
import app.network.ApiService
import app.result.ApiResult
import app.screen.UseCase
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity
import com.garlenor.cyvazo.api.ApiException
import com.garlenor.cyvazo.api.wapploxx.remoteopen.RemoteOpenCommand
import com.garlenor.cyvazo.api.wapploxx.remoteopen.RemoteOpenRequest
import com.garlenor.cyvazo.api.wapploxx.remoteopen.RemoteOpenResult
import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class OpenWapploxxUseCase(
    val cyvazoApi: ApiService,
    val analyticsManager: AnalyticsManager,
    val statusRepository: UsageHistoryRepository,
    val wapploxxDao: WapploxxDao,
    backgroundDispatcher: CoroutineDispatcher,
) : UseCase(backgroundDispatcher) {

    suspend fun openWapploxx(wapploxxEntity: WapploxxEntity) = withContext(backgroundDispatcher) {
        try {
            // The counter is updated before the request, so it goes up even when the open later
            // fails.
            statusRepository.updateUsageCounter(wapploxxId = wapploxxEntity.entityId.toString())
            val response = cyvazoApi.remoteOpen(
                RemoteOpenRequest(wapploxxEntity.entityId, RemoteOpenCommand.START_REMOTE_OPEN)
            )
            if (response.result == RemoteOpenResult.ERROR) {
                throw Exception("Open wapploxx responded with error")
            }
            analyticsManager.logEvent(AnalyticsEvent.LockOpenedEvent())
            val openTimestamp = Instant.now()
            wapploxxDao.updateLastUsed(
                wapploxxEntityId = wapploxxEntity.entityId,
                controlUser = wapploxxEntity.controlUser,
                lastUsedDate = openTimestamp
            )
            // The returned copy carries the same timestamp written to the DAO, so the caller and
            // the database agree without a reload.
            ApiResult.Success(wapploxxEntity.copy(lastUsed = openTimestamp))
        } catch (e: ApiException) {
            // ApiException is matched here first and becomes ApiFailure. Any other exception,
            // including the ERROR result thrown above, becomes Error.
            Timber.d(e)
            ApiResult.ApiFailure(e)
        } catch (e: Exception) {
            Timber.d(e)
            ApiResult.Error(e)
        }
    }
}
