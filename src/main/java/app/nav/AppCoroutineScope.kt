/*
 * Provides a shared coroutine scope that runs on the main dispatcher, dispatching immediately when
 * already there.
 */
package app.nav

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main.immediate.plus(SupervisorJob())
}
