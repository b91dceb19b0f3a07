/*
 * Wraps a flow collector so that each emission goes through a helper together with a fixed context
 * and state computed from it.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

class UndispatchedCollector<T>(
    collector: FlowCollector<T>,
    @JvmField
    val context: CoroutineContext,
) : FlowCollector<T> {

    // created once and reused for every emission
    @JvmField
    val contextState = ch.z_2.b(context)
    /**
     * The lambda captures the wrapped collector, so the collector is not kept in a separate field.
     */
    @JvmField
    val emitAction: suspend (T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T) = mg.a_2.B(context, value, contextState, emitAction)
}
