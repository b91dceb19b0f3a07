package app.connection

import kotlinx.coroutines.flow.FlowCollector

class LocalDiscoveryStartedCoroutine() {
    /**
     * Only logs; nothing is emitted to flowCollector.
     */
    suspend operator fun invoke(flowCollector: FlowCollector<Unit>) {
        zj.a_2.a.g("Local discovery started")
    }
}
