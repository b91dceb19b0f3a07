/*
 * Declares what a select clause needs from the select it joins: checking or claiming the
 * selection, resuming or failing the caller's continuation, disposing handles on select, and the
 * atomic try-select steps.
 */
package coroutines.select

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.internal.AtomicDesc
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlin.coroutines.Continuation

interface SelectInstance<in Q> {
    val isSelected: Boolean

    fun DisposableHandle.disposeOnSelect()

    fun getCompletion(): Continuation<Q>

    fun trySelect(): Boolean

    fun resumeWithException(exception: Throwable)

    fun performAtomicTrySelect(desc: LockFreeLinkedListNode.PrepareOp): Any?

    fun performAtomicIfNotSelected(desc: AtomicDesc): Any?
}
