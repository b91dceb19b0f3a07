package cyvazo.pin

import app.ui.startAnimationThen
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.pin.AskPinFragment
import cyvazo.pin.AskPinViewModel.CheckResult
import ui.dialog.DialogContext

suspend fun submitPin(fragment: AskPinFragment) {
    val result = fragment.viewModel.checkPin(
        fragment.binding.pin.getInputValue(), fragment.binding.biometricSwitch.isChecked
    )
    when (result) {
        CheckResult.Success -> {
            fragment.setAutoLogin(false)
        }
        is CheckResult.Invalid -> {
            startAnimationThen(
                fragment.binding.pin.getInputView(), R.anim.shake, ClearPinInputAction(fragment)
            )

            if (result.showResetAppDialog) {
                DialogContext(fragment.requireContext()).apply {
                    setMessage(R.string.login_alert_failure)
                    setPositiveButton(R.string.common_delete, DeleteAppDataClickListener(fragment))
                    setNegativeButton(R.string.common_cancel, null)
                    config.cancelable = false
                    show()
                }
            }
        }
    }
}
