/*
 * Sealed main-thread dispatcher that is also a GraphViewModel, taking GraphViewModel's own
 * implementation of scheduleTimeout.
 */
package app.dispatch2

import coroutines.CancelHandle
import coroutines.GraphViewModel
import coroutines.MainDispatcher
import runtime.ArrayCopy

internal sealed class HandlerDispatcher : MainDispatcher(), GraphViewModel {

    override fun scheduleTimeout(timeMillis: Long, block: Runnable, context: ArrayCopy): CancelHandle =
        super<GraphViewModel>.scheduleTimeout(timeMillis, block, context)
}
