/*
 * Holds the PIN screen's state and checks an entered PIN against the stored one, counting wrong
 * PINs and failed biometric attempts. Every state change goes through setState with a small object
 * that maps the old AskPinState to a new one. Functions elsewhere in this package use its public
 * dependencies to navigate and to wipe data.
 */
package cyvazo.pin

import app.analytics2.AnalyticsManager
import app.controls.GetControlsUseCase
import app.dialogs.AppNavigator
import app.screen.StateHolder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import cyvazo.settings.CyvazoSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Biometrics start as available only when both the stored biometricAuth setting and the
 * biometricEnabled argument are true. The setting is read during construction by blocking on the
 * first emitted settings value.
 */
class AskPinViewModel @AssistedInject constructor(
    @Assisted biometricEnabled: Boolean,
    val cyvazoSettings: CyvazoSettings,
    val checkPinUseCase: CheckPinUseCase,
    val deleteAppDataUseCase: DeleteAppDataUseCase,
    val appNavigator: AppNavigator,
    val controlRepository: GetControlsUseCase,
    val analyticsManager: AnalyticsManager
) : StateHolder<AskPinViewModel.AskPinState>(
    AskPinViewModel.AskPinState(biometricAvailable = runBlocking { cyvazoSettings.getData().first().biometricAuth } && biometricEnabled)
) {

    // Each call counts one more failure before checking. Starting from zero, the first three calls
    // return false and the fourth and every later call return true.
    fun isBiometricLocked(): Boolean {
        setState(IncrementBiometricFailedState)
        return state.value.biometricFailedCount >= 4
    }

    // Reads the stored PIN on the use case's store context and compares it with the input. A match
    // saves the biometric switch state through setFlag and clears the wrong-PIN count; a mismatch
    // adds one to it.
    suspend fun checkPin(pin: String, biometric: Boolean): CheckResult {
        val pinCorrect = withContext(checkPinUseCase.store) {
            checkPinUseCase.cyvazoSettings.getData().first().pin == pin
        }
        return if (pinCorrect) {
            cyvazoSettings.setFlag(biometric)
            setState(ResetFailedPinState)
            CheckResult.Success
        } else {
            setState(IncrementFailedPinState)
            // A correct PIN resets the count, so the reset dialog is asked for on the fourth wrong
            // PIN in a row and on each one after that.
            CheckResult.Invalid(showResetAppDialog = state.value.failedPinCount >= 4)
        }
    }

    sealed class CheckResult {
        object Success : CheckResult()
        data class Invalid(val showResetAppDialog: Boolean) : CheckResult()
    }

    data class AskPinState(
        val failedPinCount: Int = 0,
        val biometricFailedCount: Int = 0,
        val biometricAvailable: Boolean
    )

    @AssistedFactory
    interface AskPinViewModelFactory {
        fun create(biometricEnabled: Boolean): AskPinViewModel
    }

    private object ResetFailedPinState : (AskPinState) -> AskPinState {
        override fun invoke(state: AskPinState): AskPinState {
            return state.copy(failedPinCount = 0)
        }
    }

    private object IncrementFailedPinState : (AskPinState) -> AskPinState {
        override fun invoke(state: AskPinState): AskPinState {
            return state.copy(failedPinCount = state.failedPinCount + 1)
        }
    }
}
