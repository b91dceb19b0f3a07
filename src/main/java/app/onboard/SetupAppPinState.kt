/*
 * Holds the setup screen's two PIN entries, both empty by default.
 */
package app.onboard

data class SetupAppPinState(
    val pin: String = "",
    val confirmedPin: String = ""
) {
    /**
     * An empty confirmation counts as valid; any other value must pass PinValidator.
     */
    fun isConfirmedPinValid(): Boolean = confirmedPin.isEmpty() || PinValidator.isValidPin(confirmedPin)

    override fun toString(): String = "State(pin=$pin, confirmedPin=$confirmedPin)"
}
