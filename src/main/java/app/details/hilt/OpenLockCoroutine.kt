package app.details.hilt

import com.bravenex.wapploxx.cyvazo.R
import de.bravenex.styles.dialog.DialogMessage
import details.WapploxxDetailViewModel.LockState
import details.WapploxxDetailViewModel.ViewState
import ui.dialog.DialogButton
import app.result.ApiResult

suspend fun openLock(viewModel: WapploxxDetailViewModel) {
    viewModel.uiEvents.showLoading(R.string.common_wait)
    val result = viewModel.lockRepository.openWapploxx(viewModel.wapploxxEntity)
    // Loading is hidden before branching, so the spinner goes away on both success and failure.
    viewModel.uiEvents.hideLoading()
    when (result) {
        is ApiResult.Success -> {
            viewModel.setState {
                ViewState(
                    lockState = LockState.UnlockedState(
                        remainingResponseValidityTime = result.data.remainingUnlockDuration(),
                        unlockTime = result.data.resolveUnlockDuration()
                    )
                )
            }
            // The settings flag is set only after a successful open.
            viewModel.settings.edit { copy(wasLockUnlockedOnce = true) }
            // Polling starts only after the unlocked state is published.
            viewModel.statusRepository.pollWapploxxStatus(
                deviceId = viewModel.wapploxxEntity.deviceId,
                controlUser = viewModel.wapploxxEntity.controlUser,
                entityId = viewModel.wapploxxEntity.entityId
            )
        }

        else -> {
            // Every non-success result ends here with the same error dialog.
            viewModel.uiEvents.showDialog(
                null,
                DialogMessage.Resources(R.string.central_lock_err),
                DialogButton(R.string.common_ok),
                "dialog_lock_failed_to_open"
            )
        }

    }
}
