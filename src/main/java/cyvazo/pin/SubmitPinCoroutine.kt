/*
 * Handles a PIN submitted from AskPinFragment by asking the view model to check it. On a wrong PIN
 * it shakes and clears the field, and from the fourth wrong try in a row it also offers to wipe
 * the app's data.
 */
package cyvazo.pin

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.ui.startAnimationThen
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.pin.AskPinFragment
import cyvazo.pin.AskPinViewModel.CheckResult
import kotlinx.coroutines.launch
import ui.dialog.DialogContext

suspend fun submitPin(fragment: AskPinFragment) {
    // The biometric switch state is passed along so that a correct PIN stores it.
    val result = fragment.viewModel.checkPin(
        fragment.binding.pin.inputValue, fragment.binding.biometricSwitch.isChecked
    )
    when (result) {
        CheckResult.Success -> {
            fragment.setAutoLogin(false)
        }
        is CheckResult.Invalid -> {
            // The input is cleared only when the shake animation ends, through
            // ClearPinInputAction.
            fragment.binding.pin.inputView.startAnimationThen(
                R.anim.shake, ClearPinInputAction(fragment)
            )

            if (result.showResetAppDialog) {
                DialogContext(fragment.requireContext()).apply {
                    setMessage(R.string.login_alert_failure)
                    setPositiveButton(R.string.common_delete, DeleteAppDataClickListener(fragment))
                    setNegativeButton(R.string.common_cancel, null)
                    // The dialog cannot be cancelled, so the user has to choose Delete or Cancel.
                    setCancelable(false)
                    show()
                }
            }
        }
    }
}

/**
 * The reset dialog's Delete button: wipes the app's data and starts the PIN setup again.
 */
internal class DeleteAppDataClickListener(private val fragment: AskPinFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The wipe is launched in the fragment's lifecycleScope because onClick cannot suspend. It
        // is cancelled if that lifecycle is destroyed.
        fragment.lifecycleScope.launch { fragment.viewModel.deleteAppDataOnClick() }
    }
}
