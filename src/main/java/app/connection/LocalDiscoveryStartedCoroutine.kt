/*
 * Logs that local discovery started, as the discovery flow's onStart step.
 */
package app.connection

import kotlinx.coroutines.flow.FlowCollector

class LocalDiscoveryStartedCoroutine() {
    suspend operator fun invoke(flowCollector: FlowCollector<*>) {
        timber.log.Timber.i("Local discovery started")
    }
}
