/*
 * Forwards the error field of each value, cast to LogsViewModel.LogsState, to the wrapped
 * collector.
 */
package app.logs

import kotlinx.coroutines.flow.FlowCollector

class LoadingFlowCollector<T>(
  private val upstream: FlowCollector<Boolean?>
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    upstream.emit((value as LogsViewModel.LogsState).error)
  }
}
