/*
 * Logs that local discovery stopped, whether the flow completed, failed or was cancelled.
 */
package app.connection

import kotlinx.coroutines.flow.FlowCollector

class LocalDiscoveryStoppedCoroutine() {
    suspend operator fun invoke(flowCollector: FlowCollector<*>, throwable: Throwable?) {
        timber.log.Timber.i("Local discovery stopped")
    }
}
