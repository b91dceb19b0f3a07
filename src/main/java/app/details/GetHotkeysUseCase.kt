package app.details

import app.dao.HotKeyDao
import app.screen.AbstractCache
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds only the DAO and dispatcher; HotkeysHistoryCoroutine reads hotKeyDao directly.
 */
class GetHotkeysUseCase(
    val hotKeyDao: HotKeyDao,
    backgroundDispatcher: CoroutineDispatcher,
) : AbstractCache(backgroundDispatcher)
