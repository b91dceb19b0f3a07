/*
 * Forwards to the wrapped collector, for each value cast to LoggedInViewModel.State, whether its
 * loggedIn equals false.
 */
package app.logs

import app.details.LoggedInViewModel
import kotlinx.coroutines.flow.FlowCollector

class FlagFlowCollector<T>(private val upstream: FlowCollector<Boolean>) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    upstream.emit((((value as LoggedInViewModel.State).loggedIn) == false))
  }
}
