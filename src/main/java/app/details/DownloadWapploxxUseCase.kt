/*
 * Fetches a user's wapploxx list from the API and stores it locally for one device and control
 * user. downloadWapploxx runs on the use case's store context and maps each result to a
 * WapploxxEntity tagged with the given device and user. It then logs the count to analytics and
 * replaces the stored set. Any exception is logged and swallowed, so callers never see a failure.
 */
package app.details

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsManager
import app.dao.WapploxxDao
import app.network.ApiService
import app.screen.UseCase
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity
import com.garlenor.cyvazo.api.wapploxx.WapploxxQueryParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.AppLog

class DownloadWapploxxUseCase(
    private val cyvazoApi: ApiService,
    private val wapploxxDao: WapploxxDao,
    private val analyticsManager: AnalyticsManager,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher) {
    suspend fun downloadWapploxx(
        deviceId: String,
        controlUser: String,
        entityId: Int
    ) {
        withContext(store) {
            try {
                // Results are requested ordered by id, and entityId is sent as the userId filter.
                val entities = cyvazoApi.getWapploxxs(
                    WapploxxQueryParams(order = "id", userId = entityId).toMap()
                ).result.wapploxxs.map {
                    // The last two constructor arguments are fixed to false and null for every
                    // downloaded row.
                    WapploxxEntity(
                        it.id,
                        deviceId,
                        controlUser,
                        it.disabled,
                        it.name,
                        it.unlockDuration,
                        it.deviceType,
                        false,
                        null
                    )
                }
                analyticsManager.logEvent(AnalyticsEvent.LockCountEvent(entities.size))
                // This is reached only after the fetch and mapping succeed, so on error the stored
                // rows stay unchanged.
                wapploxxDao.replaceAll(entities, deviceId, controlUser)
            } catch (e: Exception) {
                AppLog.logger.error(e)
            }
        }
    }
}
