/*
 * State reducer that replaces only pin and keeps confirmedPin.
 */
package app.onboard

internal class SetPinStateUpdater(private val pin: String) : Function1<SetupAppPinState, SetupAppPinState> {
    override fun invoke(state: SetupAppPinState): SetupAppPinState =
        state.copy(pin = pin)
}
