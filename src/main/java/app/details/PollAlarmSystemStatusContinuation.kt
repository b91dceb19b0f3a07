/*
 * Builds a cold flow that fetches every alarm system's status, emits it as an ApiResult and
 * repeats once a second while some system is mid-transition; each collector runs its own loop.
 */
package app.details

import logging.AppLog
import app.result.ApiResult
import com.bravenex.wapploxx.cyvazo.dto.AlarmSystemStatus
import com.garlenor.cyvazo.api.ApiException
import com.garlenor.cyvazo.api.alarmsystem.AlarmStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun CyvazoApiViewModel.pollAlarmSystemStatus() : Flow<ApiResult<List<AlarmSystemStatus>>> =
    flow {
        while (true) {
            val value: ApiResult<List<AlarmSystemStatus>> =
                try {
                    val result = cyvazoApi.getAlarmSystemStatus().map {
                        AlarmSystemStatus(it.id, it.alarmSystem, it.status)
                    }
                    ApiResult.Success(result)
                } catch (e: ApiException) {
                    AppLog.d(e)
                    ApiResult.ApiFailure(e)
                } catch (e: Exception) {
                    AppLog.d(e)
                    ApiResult.Error(e)
                }

            // Every result is emitted before the stop check, so collectors also see the final
            // settled list or the error.
            emit(value)

            // Keep polling while any alarm system is still arming or disarming.
            val shouldReArm =
                value is ApiResult.Success &&
                value.value.any { it.status == AlarmStatus.Disarming || it.status == AlarmStatus.Arming }
            // Example: statuses [Armed, Arming] poll again after 1000 ms; all settled, or any
            // ApiFailure or Error, ends the flow.
            if (shouldReArm)
                delay(1000)
            else
                break
        }
    }
