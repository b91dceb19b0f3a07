package app.connection

import kotlinx.coroutines.flow.FlowCollector

class LocalDiscoveryStoppedCoroutine() {
    /**
     * Logs the same way on normal completion and on failure; throwable is not inspected.
     */
    suspend operator fun invoke(flowCollector: FlowCollector<Unit>, throwable: Throwable?) {
        zj.a_2.a.g("Local discovery stopped")
    }
}
