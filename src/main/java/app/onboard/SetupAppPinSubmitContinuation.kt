/*
 * Handles a submit on the PIN setup screen. Both entries must match and be valid, and the PIN is
 * stored only while none is stored yet. On success the code either shows a biometrics dialog or
 * navigates straight on. On failure the confirmation field shakes and is then cleared.
 */
package app.onboard

import app.ui.startAnimationThen
import com.bravenex.wapploxx.cyvazo.extension.canUseBiometrics
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.onboard.SetupAppPinFragment
import kotlinx.coroutines.withContext
import ui.dialog.DialogContext

internal class SetupAppPinSubmitContinuation(private val fragment: SetupAppPinFragment) {

    suspend operator fun invoke() {
        val viewModel = fragment.viewModel
        val state = viewModel.currentState
        // For example "abc123" typed twice passes, but "abc12" typed twice fails the six-character
        // minimum.
        val isPinSet =
            (state.pin == state.confirmedPin) && PinValidator.isValidPin(state.pin)
                && state.isConfirmedPinValid()

        // The && short-circuits, so settings are read and written only when the local checks pass.
        // That settings work runs in the repository's store context.
        val isValid = isPinSet && viewModel.repository.run {
            withContext(store) {
                SetPinContinuation(this@run, null, state.confirmedPin).invoke()
            }
        }
        if (isValid) {
            if (fragment.requireContext().canUseBiometrics()) {
                with(DialogContext(fragment.requireActivity())) {
                    // With cancelling turned off, the dialog can close only through one of its two
                    // buttons.
                    setCancelable(false)
                    setMessage(
                        fragment.getString(R.string.biometric_setup_pin_dialog_message)
                    )
                    setPositiveButton(
                        fragment.getString(R.string.biometric_setup_pin_dialog_button),
                        SetupAppPinClickListener(fragment, 0)
                    )
                    setNegativeButton(
                        R.string.wizard_qr_cancel,
                        SetupAppPinClickListener(
                            fragment,
                            1
                        )
                    )
                    show()
                }
            } else {
                // When no biometrics are available, navigation goes ahead directly, without a
                // dialog.
                SetupAppPinFragment.navigateNext(fragment)
            }
        } else {
            // Clearing waits until the shake animation ends, so the wrong input stays visible
            // while it plays.
            SetupAppPinFragment.getBinding(fragment).confirmedPin.inputView.startAnimationThen(
                R.anim.shake,
                ClearConfirmedPinAction(fragment)
            )
        }
    }

    /**
     * Empties the confirmation input field once the shake animation has finished.
     */
    private class ClearConfirmedPinAction(private val fragment: SetupAppPinFragment) :
        Function0<Unit> {
        override fun invoke() {
            SetupAppPinFragment.getBinding(fragment).confirmedPin.setInputValue(null, false)
        }
    }
}
