/*
 * State reducer that replaces only confirmedPin and leaves pin as it was.
 */
package app.onboard

internal class SetConfirmedPinStateUpdater(private val confirmedPin: String) : Function1<SetupAppPinState, SetupAppPinState> {
    override fun invoke(state: SetupAppPinState): SetupAppPinState =
        state.copy(confirmedPin = confirmedPin)
}
