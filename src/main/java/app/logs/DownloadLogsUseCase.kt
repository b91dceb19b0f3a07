/*
 * Fetches one page of event log entries from the API and turns each into a LogEntity by matching
 * its user, camera, wapploxx, repeater and slave ids against the relation lists returned in the
 * same response. It also fetches the log groups and puts a synthetic "All" group first. Both
 * methods run on the background dispatcher and return an ApiResult instead of throwing. An
 * ApiException becomes ApiFailure and any other Exception becomes Error. The "All" group's id of
 * -1 is the filter value that downloadLogs treats as no group filter.
 */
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
import timber.log.Timber
import java.util.Locale

class DownloadLogsUseCase(
    val cyvazoApi: ApiService,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher) {

    suspend fun downloadLogs(
        deviceId: String,
        filter: Int,
        offset: Int,
        limit: Int
    ): ApiResult<List<LogEntity>> = withContext(backgroundDispatcher) {
        try {
            // Only five device languages are mapped, and any other language falls back to English.
            val locale = when (Locale.getDefault().language) {
                "en" -> Language.EN
                "de" -> Language.DE
                "nl" -> Language.NL
                "fr" -> Language.FR
                "es" -> Language.ES
                else -> Language.EN
            }
            // The page number is 1-based and derived from the offset by integer division. Offset
            // 40 with limit 20 gives page 3, and offset 30 with limit 20 rounds down to page 2. A
            // limit of 0 throws ArithmeticException, which the generic catch turns into Error. A
            // filter of -1 sends no group.
            val params = EventQueryParams(
                lang = locale,
                pageSize = limit,
                pageNumber = offset / limit + 1,
                order = "datetime",
                group = if (filter == -1) null else filter,
                relations = "wapploxxs,cameras,users,repeaters,slaves"
            )
            Timber.i("Downloading logs $params")
            val response = cyvazoApi.getEvents(params.toMap()).result
            // Each relation lookup scans its list for every entry. An id with no match leaves that
            // field null, and the username joins given name and surname with a space.
            val logs = response.entries.map { log ->
                LogEntity(
                    deviceId = deviceId,
                    date = log.datetime.toInstant(),
                    event = log.message,
                    username = response.users.firstOrNull { log.userId == it.id }?.let {
                        "${it.givenName} ${it.surname}"
                    },
                    camera = response.cameras.firstOrNull { log.cameraId == it.id }?.name,
                    wapploxx = response.wapploxxs.firstOrNull { log.wapploxxId == it.id }?.name,
                    repeater = response.repeaters.firstOrNull { log.repeaterId == it.id }?.name,
                    slaveControl = response.slaves.firstOrNull { log.slaveId == it.id }?.name,
                )
            }
            Timber.i("Finished logs download")
            ApiResult.Success(logs)
        } catch (e: ApiException) {
            // ApiException is caught before the general Exception, so API-level failures stay
            // distinguishable from any other failure.
            Timber.e(e)
            ApiResult.ApiFailure(e)
        } catch (e: Exception) {
            Timber.e(e)
            ApiResult.Error(e)
        }
    }

    suspend fun getEventGroups(): ApiResult<List<LogGroup>> = withContext(backgroundDispatcher) {
        try {
            val groups = cyvazoApi.getEventGroups().result.loggroups
            // The id -1 here is the value downloadLogs reads as "no group filter".
            return@withContext ApiResult.Success(listOf(LogGroup(id = -1, name = "All")) + groups)
        } catch (e: ApiException) {
            Timber.e(e)
            return@withContext ApiResult.ApiFailure(e)
        } catch (e: Exception) {
            Timber.e(e)
            return@withContext ApiResult.Error(e)
        }
    }
}
