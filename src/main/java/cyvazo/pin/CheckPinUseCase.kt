package cyvazo.pin

import app.screen.AbstractCache
import cyvazo.settings.CyvazoSettings
import kotlinx.coroutines.CoroutineDispatcher

class CheckPinUseCase(
    val cyvazoSettings: CyvazoSettings, backgroundDispatcher: CoroutineDispatcher
) : AbstractCache(backgroundDispatcher)
