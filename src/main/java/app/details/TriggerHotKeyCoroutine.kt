/*
 * Triggers one hotkey through the API after bumping its usage counter and wraps the response body
 * in ApiResult. API errors become ApiFailure and other exceptions become Error.
 */
package app.details

import app.result.ApiResult
import com.garlenor.cyvazo.api.ApiException
import okhttp3.ResponseBody
import timber.log.Timber

class TriggerHotKeyCoroutine(private val useCase: SystemRightsRepository, private val hotKeyId: Int) {
    suspend operator fun invoke(): ApiResult<ResponseBody> = try {
        // When usageHistoryRepository is null the counter update is skipped, but the trigger still
        // runs.
        useCase.usageHistoryRepository?.updateUsageCounter(hotKeyId.toString())
        val response = useCase.cyvazoApi.triggerHotkey(hotKeyId)
        ApiResult.Success(response)
    } catch (e: ApiException) {
        Timber.d(e)
        ApiResult.ApiFailure(e)
    } catch (e: Exception) {
        Timber.d(e)
        ApiResult.Error(e)
    }
}
