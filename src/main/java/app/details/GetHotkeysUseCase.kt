/*
 * Holds the hotkey DAO and hands the background dispatcher to the UseCase base class.
 */
package app.details

import app.dao.HotKeyDao
import app.screen.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetHotkeysUseCase(
    val hotKeyDao: HotKeyDao,
    backgroundDispatcher: CoroutineDispatcher,
) : UseCase(backgroundDispatcher)
