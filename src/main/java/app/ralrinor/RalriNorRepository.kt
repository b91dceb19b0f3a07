package app.ralrinor

import app.network.ApiService
import app.screen.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * cyvazoApi is public because RalriNorSuspendFunction calls it directly.
 */
class RalriNorRepository(
    val cyvazoApi: ApiService,
     backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher)
