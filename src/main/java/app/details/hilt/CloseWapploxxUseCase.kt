/*
 * Holds the API service and DAO that CloseWapploxxCoroutine uses, passing the dispatcher on to
 * UseCase.
 */
package app.details.hilt

import app.dao.WapploxxDao
import app.network.ApiService
import app.screen.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class CloseWapploxxUseCase (val cyvazoApi : ApiService , val wapploxxDao : WapploxxDao , backgroundDispatcher : CoroutineDispatcher ): UseCase (backgroundDispatcher = backgroundDispatcher )
