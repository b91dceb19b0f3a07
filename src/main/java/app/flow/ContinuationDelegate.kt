/*
 * Wraps a continuation so that it resumes the wrapped one but reports its own coroutine context,
 * while the frame chain still points at the wrapped continuation.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContinuationDelegate<T : Any?>(
    @JvmField
    val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {

    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }

    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    /**
     * Null means the wrapper adds no frame of its own to coroutine stack traces.
     */
    override fun getStackTraceElement(): StackTraceElement? = null
}
