/*
 * Opens the lock of the view model's Wapploxx entity while a wait dialog is shown. On success it
 * stores an unlocked lock state built from the response durations, marks in settings that the lock
 * was opened once, and starts status polling. Every other result shows an error dialog.
 */
package app.details.hilt

import com.bravenex.wapploxx.cyvazo.R
import de.bravenex.styles.dialog.DialogMessage
import app.details.hilt.WapploxxDetailViewModel.LockState
import app.details.hilt.WapploxxDetailViewModel.ViewModelState
import ui.dialog.DialogButton
import app.result.ApiResult

suspend fun openLock(viewModel: WapploxxDetailViewModel) {
    viewModel.dialogManager.showProgressDialog(R.string.common_wait)
    val result = viewModel.lockRepository.openWapploxx(viewModel.wapploxxEntity)
    // The dialog is closed before branching, so both outcomes leave no progress dialog open.
    viewModel.dialogManager.dismissProgressDialog()
    // Only ApiResult.Success counts as opened; every other result falls to the error branch.
    when (result) {
        is ApiResult.Success -> {
            viewModel.setState {
                ViewModelState(
                    lockState = LockState.UnlockedState(
                        openFor = result.data.remainingUnlockDuration(),
                        maxDuration = result.data.resolveUnlockDuration()
                    )
                )
            }
            viewModel.settings.edit { copy(wasLockUnlockedOnce = true) }
            // Polling is keyed by the same entity's device id, control user and entity id.
            viewModel.statusRepository.periodicWapploxxStatusPolling(
                deviceId = viewModel.wapploxxEntity.deviceId,
                controlUser = viewModel.wapploxxEntity.controlUser,
                wlxId = viewModel.wapploxxEntity.entityId
            )
        }

        else -> {
            viewModel.dialogManager.showMessageDialog(
                null,
                DialogMessage.Resources(R.string.central_lock_err),
                DialogButton(R.string.common_ok),
                "dialog_lock_failed_to_open"
            )
        }

    }
}
