package app.details

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyFlowMapper<T>(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    // Emits whether the view state holds any cameras
    override suspend fun emit(value: T) {
        // Only ViewState values are accepted, and anything else throws ClassCastException.
        val ready = (value as LoggedInViewModel.State).cameras.isNotEmpty()
        upstream.emit(ready)
    }
}
