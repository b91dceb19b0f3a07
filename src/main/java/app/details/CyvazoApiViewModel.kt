package app.details

import app.network.ApiService
import app.screen.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * cyvazoApi is a public property so extension functions such as pollAlarmSystemStatus can call it.
 */
class CyvazoApiViewModel(val cyvazoApi: ApiService, backgroundDispatcher: CoroutineDispatcher) : UseCase(backgroundDispatcher)
