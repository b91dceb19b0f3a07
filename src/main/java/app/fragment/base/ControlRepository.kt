package app.fragment.base

import app.screen.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Stores exactly one dependency (a DravarenEdgeClient, DravarenControlDao or ControlUserDao, as
 * the component builds it) with the dispatcher its work runs on; the type argument names which.
 */
class ControlRepository<T : Any>(
    // Holds whichever dependency the instance was created with
    val dataSource: T,
    backgroundDispatcher: CoroutineDispatcher
) : UseCase(backgroundDispatcher) {

    // Read as controlDao where the dependency is the DravarenControlDao
    val controlDao: T get() = dataSource
}
