/*
 * Disarms one alarm system through the API and returns the response body wrapped in Success, or
 * the logged exception as ApiFailure or Error.
 */
package app.details

import app.analytics2.AnalyticsEvent
import logging.AppLog
import app.result.ApiResult
import com.garlenor.cyvazo.api.ApiException
import com.garlenor.cyvazo.api.alarmsystem.ArmDisarmRequest
import okhttp3.ResponseBody

internal suspend fun AnalyticsUseCase.disarm(systemId: Int, fail:Boolean): ApiResult<ResponseBody> =
    try {
        val result = cyvazoApi.disarmAlarm(ArmDisarmRequest(systemId), fail)
        analyticsManager.logEvent(AnalyticsEvent.AlarmDisarmedEvent())
        ApiResult.Success(result)
    } catch (e:ApiException){
        AppLog.d(e)
        ApiResult.ApiFailure(e)
    } catch (e:Exception){
        AppLog.d(e)
        ApiResult.Error(e)
    }
