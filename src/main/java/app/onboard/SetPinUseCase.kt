package app.onboard

import app.screen.UseCase
import cyvazo.settings.CyvazoSettings
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Only adds cyvazoSettings to the UseCase base so SetPinContinuation can read and edit settings.
 */
class SetPinUseCase(
    val cyvazoSettings: CyvazoSettings,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher)
