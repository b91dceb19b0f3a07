package app.screen

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The base of the use cases and repositories: the dispatcher their work runs on. Callers read it
 * as [backgroundDispatcher], [dispatcher], [store] and [ioDispatcher].
 */
abstract class UseCase(val backgroundDispatcher: CoroutineDispatcher) {
	val dispatcher get() = backgroundDispatcher
	val store get() = backgroundDispatcher
	val ioDispatcher get() = backgroundDispatcher
}
