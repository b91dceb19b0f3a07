/*
 * Adds one to the biometric failure count; isBiometricLocked applies it before comparing with 4.
 */
package cyvazo.pin

internal object IncrementBiometricFailedState : (AskPinViewModel.AskPinState) -> AskPinViewModel.AskPinState {
    override fun invoke(state: AskPinViewModel.AskPinState): AskPinViewModel.AskPinState {
        return state.copy(biometricFailedCount = state.biometricFailedCount + 1)
    }
}
