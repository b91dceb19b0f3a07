/*
 * Calls markUserLost for tagId through the repository's API and wraps the outcome in ApiResult,
 * logging any failure.
 */
package app.ralrinor

import logging.AppLog
import app.result.ApiResult
import com.garlenor.cyvazo.api.ApiException
import okhttp3.ResponseBody

class RalriNorSuspendFunction(
    private val repository: RalriNorRepository,
    private val tagId: Int
) {
    suspend operator fun invoke(): ApiResult<ResponseBody> {
        return try {
            val response = repository.cyvazoApi.markUserLost(tagId)
            ApiResult.Success(response)
        } catch (e: ApiException) {
            AppLog.d(e)
            ApiResult.ApiFailure(e)
        } catch (e: Exception) {
            AppLog.d(e)
            ApiResult.Error(e)
        }
    }
}
