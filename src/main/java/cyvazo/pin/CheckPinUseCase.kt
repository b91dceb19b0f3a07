/*
 * Gives checkPin the settings holding the stored PIN, plus a dispatcher.
 */
package cyvazo.pin

import app.screen.UseCase
import cyvazo.settings.CyvazoSettings
import kotlinx.coroutines.CoroutineDispatcher

class CheckPinUseCase(
    val cyvazoSettings: CyvazoSettings, backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher)
