/*
 * Holds the three typed PIN strings as state and the rules that check them. setNewPin compares the
 * typed current PIN with the stored one before it runs the PIN-change continuation.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.changepin

import androidx.lifecycle.viewModelScope
import app.onboard.PinValidator
import app.onboard.SetPinContinuation
import app.onboard.SetPinUseCase
import app.screen.StateHolder
import cyvazo.settings.CyvazoSettings
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class ChangeAppPinViewModel(
    private val pinRepository: SetPinUseCase?,
    private val cyvazoSettings: CyvazoSettings,
) : StateHolder<ChangeAppPinViewModel.State>(State()) {

    // Resolves to false when the current PIN was not accepted.
    fun setNewPin(): Deferred<Boolean> = viewModelScope.async {
        val current = state.value
        // Takes only the first emission of the settings data, so the check uses the value stored
        // at that moment.
        if (current.pin != cyvazoSettings.getData().first().pin) {
            false
        } else {
            // A null pinRepository gives false, which the caller treats like a wrong current PIN.
            pinRepository?.run { withContext(store) { SetPinContinuation(this@run, current.pin, current.newPin)() } } ?: false
        }
    }

    data class State(
        val pin: String = "",
        val newPin: String = "",
        val newPinConfirmed: String = ""
    ) {
        /**
         * Also requires isNewPinValid, so a matching pair that equals the old PIN still fails.
         */
        fun isConfirmationValid() =
            PinValidator.isValidPin(newPinConfirmed) && newPin == newPinConfirmed && isNewPinValid()
        fun isNewPinValid() = PinValidator.isValidPin(newPin) && newPin != pin
    }
}
