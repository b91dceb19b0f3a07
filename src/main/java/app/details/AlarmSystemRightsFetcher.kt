/*
 * Calls the API for the alarm-system permissions of one rights id and returns them wrapped in an
 * ApiResult instead of throwing.
 */
package app.details

import app.result.ApiResult
import com.garlenor.cyvazo.api.alarmsystem.AlarmSystemPermission
import com.garlenor.cyvazo.api.ApiException
import timber.log.Timber

class AlarmSystemRightsFetcher(
    private val repository: CyvazoApiRepository,
    private val rightsId: Int
) {
    suspend operator fun invoke(): ApiResult<List<AlarmSystemPermission>> = try {
        ApiResult.Success(repository.cyvazoApi.getAlarmSystemRights(rightsId).result.alarmSystemPermissions)
    } catch (e: ApiException) {
        Timber.d(e)
        ApiResult.ApiFailure(e)
    } catch (e: Exception) {
        Timber.d(e)
        ApiResult.Error(e)
    }
}
