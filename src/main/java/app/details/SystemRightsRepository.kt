/*
 * Holds the API service and a usage-history repository that may be null; the dispatcher goes to
 * UseCase.
 */
package app.details

import app.network.ApiService
import app.screen.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class SystemRightsRepository(
    val cyvazoApi: ApiService,
    val usageHistoryRepository: UsageHistoryRepository?,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher)
