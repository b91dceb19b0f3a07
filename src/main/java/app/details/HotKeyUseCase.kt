/*
 * Holds an API service and a hot key DAO for a background dispatcher; its body declares no
 * members.
 */
package app.details

import app.dao.HotKeyDao
import app.network.ApiService
import app.screen.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class HotKeyUseCase(
    val cyvazoApi: ApiService,
    val hotKeyDao: HotKeyDao,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher) {
}
