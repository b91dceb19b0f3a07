package app.onboard

import app.screen.AbstractCache
import cyvazo.settings.CyvazoSettings
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Only adds cyvazoSettings to AbstractCache so SetPinContinuation can read and edit settings.
 */
internal class SetPinUseCase(
    val cyvazoSettings: CyvazoSettings,
    backgroundDispatcher: CoroutineDispatcher
) : AbstractCache<Nothing>(backgroundDispatcher)
