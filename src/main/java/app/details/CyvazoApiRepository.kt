/*
 * Exposes the API service to jobs such as AlarmSystemRightsFetcher; the dispatcher goes to
 * UseCase.
 */
package app.details

import app.network.ApiService
import app.screen.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class CyvazoApiRepository(
    val cyvazoApi: ApiService,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher)
