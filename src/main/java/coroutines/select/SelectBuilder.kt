/*
 * Lets a clause register a suspend block on a select instance, fed the clause's Q value.
 */
package coroutines.select

interface SelectBuilder<in Q> {
    fun <R> SelectInstance<R>.select(block: suspend (Q) -> R)
}
