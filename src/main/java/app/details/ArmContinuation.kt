/*
 * Asks the API to arm one alarm system and reports the outcome as an ApiResult, logging each
 * failure before returning it.
 */
package app.details

import app.analytics2.AnalyticsEvent
import logging.AppLog
import app.result.ApiResult
import com.garlenor.cyvazo.api.ApiException
import com.garlenor.cyvazo.api.alarmsystem.ArmDisarmRequest

internal suspend fun AnalyticsUseCase.arm(systemId: Int) : ApiResult<Unit> =
    try {
        cyvazoApi.armAlarm(ArmDisarmRequest(systemId))
        // Reached only when armAlarm returns without throwing, so failed attempts log no armed
        // event.
        analyticsManager.logEvent(AnalyticsEvent.AlarmArmedEvent())
        ApiResult.Success(Unit)
    } catch (e:ApiException){
        AppLog.d(e)
        ApiResult.ApiFailure(e)
    } catch (e:Exception){
        AppLog.d(e)
        ApiResult.Error(e)
    }
