package app.logs

import app.network.ApiService
import app.result.ApiResult
import app.screen.UseCase
import com.bravenex.wapploxx.cyvazo.dto.LogEntity
import com.garlenor.cyvazo.api.ApiException
import com.garlenor.cyvazo.api.event.EventQueryParams
import com.garlenor.cyvazo.dto.Language
import com.garlenor.cyvazo.dto.LogGroup
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import zj.a_2
import java.util.Locale

internal class DownloadLogsUseCase(
    val cyvazoApi: ApiService,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher) {

    suspend fun downloadLogs(
        deviceId: String?,
        filter: Int,
        offset: Int,
        limit: Int
    ): ApiResult<List<LogEntity>> = withContext(backgroundDispatcher) {
        try {
            // Unsupported device languages fall back to English.
            val locale = when (Locale.getDefault().language) {
                "en" -> Language.EN
                "de" -> Language.DE
                "nl" -> Language.NL
                "fr" -> Language.FR
                "es" -> Language.ES
                else -> Language.EN
            }
            val params = EventQueryParams(
                lang = locale,
                limit = limit,
                page = offset / limit + 1,
                sort = "datetime",
                group = if (filter == -1) null else filter,
                include = "wapploxxs,cameras,users,repeaters,slaves"
            )
            a_2.a.g("Downloading logs $params")
            val response = cyvazoApi.getEvents(params.toMap()).result
            // If no referenced user, camera or device matches, that field stays null. If ids
            // repeat, the first match wins.
            val logs = response.logEntries.map { log ->
                LogEntity(
                    deviceId = deviceId,
                    timestamp = log.datetime.toInstant(),
                    message = log.message,
                    user = response.users.firstOrNull { log.userId == it.userId }?.let {
                        "${it.givenName} ${it.surname}"
                    },
                    camera = response.cameras.firstOrNull { log.cameraId == it.id }?.name,
                    wapploxx = response.wapploxxs.firstOrNull { log.wapploxxId == it.id }?.name,
                    repeater = response.repeaters.firstOrNull { log.repeaterId == it.id }?.name,
                    slave = response.slaves.firstOrNull { log.slaveId == it.id }?.name,
                )
            }
            a_2.a.g("Finished logs download")
            ApiResult.Success(logs)
        } catch (e: ApiException) {
            a_2.a.d(e)
            ApiResult.ApiFailure(e)
        } catch (e: Exception) {
            a_2.a.d(e)
            ApiResult.Error(e)
        }
    }

    suspend fun getEventGroups(): ApiResult<List<LogGroup>> = withContext(backgroundDispatcher) {
        try {
            val groups = cyvazoApi.getEventGroups().result.logEntries
            // The "All" entry always comes first, with id -1. downloadLogs treats that id as no
            // filter.
            return@withContext ApiResult.Success(listOf(LogGroup(id = -1, name = "All")) + groups)
        } catch (e: ApiException) {
            a_2.a.d(e)
            return@withContext ApiResult.ApiFailure(e)
        } catch (e: Exception) {
            a_2.a.d(e)
            return@withContext ApiResult.Error(e)
        }
    }
}
