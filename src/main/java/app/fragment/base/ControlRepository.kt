package app.fragment.base

import app.connection.DravarenEdgeClient
import app.dao.ControlUserDao
import app.dao.DravarenControlDao
import app.screen.AbstractCache
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Each constructor stores exactly one dependency. Because dataSource is typed Any, users must
 * check its runtime type before calling into it.
 */
internal class ControlRepository : AbstractCache {

    // Holds whichever dependency the instance was created with
    val dataSource: Any

    constructor(
        controlDao: DravarenControlDao,
        backgroundDispatcher: CoroutineDispatcher
    ) : super(backgroundDispatcher) {
        dataSource = controlDao
    }

    constructor(
        controlUserDao: ControlUserDao,
        backgroundDispatcher: CoroutineDispatcher
    ) : super(backgroundDispatcher) {
        dataSource = controlUserDao
    }

    constructor(
        dravarenEdgeClient: DravarenEdgeClient,
        backgroundDispatcher: CoroutineDispatcher
    ) : super(backgroundDispatcher) {
        dataSource = dravarenEdgeClient
    }
}
