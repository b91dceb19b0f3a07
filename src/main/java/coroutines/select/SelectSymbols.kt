/*
 * Holds shared marker objects for select states, each a distinct Symbol compared by identity. It
 * also holds one shared SelectIdGenerator instance.
 */
package coroutines.select

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.Symbol

@OptIn(InternalCoroutinesApi::class)
object SelectSymbols {
    val NOT_SELECTED: Any = Symbol("NOT_SELECTED")
    val ALREADY_SELECTED: Any = Symbol("ALREADY_SELECTED")
    val UNDECIDED: Any = Symbol("UNDECIDED")
    val RESUMED: Any = Symbol("RESUMED")
    val idGenerator = SelectIdGenerator()
}
