/*
 * Exposes the Wapploxx DAO to the Get jobs and passes the dispatcher to UseCase.
 */
package app.details

import app.dao.WapploxxDao
import app.screen.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class WapploxxRepository(
    val wapploxxDao: WapploxxDao,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher)
