/*
 * Holds an API service and an analytics manager for a background dispatcher; its body declares no
 * members of its own.
 */
package app.details

import app.analytics2.AnalyticsManager
import app.network.ApiService
import app.screen.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class AnalyticsUseCase(
    val cyvazoApi: ApiService,
    val analyticsManager: AnalyticsManager,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher) {
}
