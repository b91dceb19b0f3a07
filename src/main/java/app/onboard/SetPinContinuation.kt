/*
 * Stores a new PIN in the settings only if the stored PIN equals the expected pin and the new PIN
 * passes PinValidator. It returns whether the write happened.
 */
package app.onboard

import com.bravenex.wapploxx.cyvazo.dto.AppSettings
import kotlinx.coroutines.flow.first

internal class SetPinContinuation(
    private val useCase: SetPinUseCase,
    private val pin: String?,
    private val confirmedPin: String
) {

    suspend operator fun invoke(): Boolean {
        val settings = useCase.cyvazoSettings.getData().first()
        // SetupAppPinSubmitContinuation passes null as pin, so there the write happens only while
        // no PIN is stored.
        return if (settings.pin == pin &&
            PinValidator.isValidPin(confirmedPin)) {
            useCase.cyvazoSettings.edit(SetPinSettingsEditor(confirmedPin))
            true
        } else {
            false
        }
    }

    private class SetPinSettingsEditor(private val newPin: String) :
        Function1<AppSettings, AppSettings> {
        override fun invoke(appSettings: AppSettings): AppSettings =
            appSettings.copy(pin = newPin)
    }
}
