/*
 * Holds the four DAOs that deleting a control user touches, plus the background dispatcher passed
 * to UseCase for that work.
 */
package app.control.settings

import app.dao.ControlUserDao
import app.dao.HotKeyDao
import app.dao.DravarenControlDao
import app.dao.WapploxxDao
import app.screen.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class DeleteControlUserUseCase(
    val controlUserDao: ControlUserDao,
    val controlDao: DravarenControlDao,
    val hotKeyDao: HotKeyDao,
    val wapploxxDao: WapploxxDao,
    backgroundDispatcher: CoroutineDispatcher,
) : UseCase(backgroundDispatcher)
