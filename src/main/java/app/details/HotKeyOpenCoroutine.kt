/*
 * Triggers a hot key through lockRepository on that repository's dispatcher, showing a progress
 * dialog during the call and then an info dialog with the outcome.
 */
package app.details

import app.result.ApiResult
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.HotKeyEntity
import kotlinx.coroutines.withContext

suspend fun ControlDetailsViewModel.openHotKey(entity: HotKeyEntity) {
    dialogManager.showProgressDialog(R.string.common_wait)

    val response = withContext(lockRepository.dispatcher) {
        TriggerHotKeyCoroutine(
            useCase = lockRepository,
            hotKeyId = entity.id,
        )()
    }
    dialogManager.dismissProgressDialog()

    // Error and ApiFailure both show the same error message, and only Success shows the success
    // one.
    when (response) {
        is ApiResult.Error,
        is ApiResult.ApiFailure,
        -> {
            // Display error.
            dialogManager.showSimpleInfoDialog(false, R.string.central_hotkey_err)
        }
        is ApiResult.Success -> {
            // Display success.
            dialogManager.showSimpleInfoDialog(true, R.string.central_hotkey_success)
        }
    }
}
