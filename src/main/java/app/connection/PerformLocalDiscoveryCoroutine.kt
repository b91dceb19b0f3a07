/*
 * Bridges the client's mDNS callbacks into a callbackFlow producer. invoke registers a listener
 * and then suspends in awaitClose until the flow is closed or cancelled, when
 * StopLocalDiscoveryAction removes that same listener.
 */
package app.connection

import com.dravaren.edge.client.MdnsResult
import com.dravaren.edge.client.MdnsResultListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PerformLocalDiscoveryCoroutine(private val dravarenEdgeClient: DravarenEdgeClient) {

    class StopLocalDiscoveryAction(
        private val dravarenEdgeClient: DravarenEdgeClient,
        private val listener: MdnsResultListener,
    ) : (() -> Unit) {
        override fun invoke() {
            dravarenEdgeClient.client.removeMdnsResultListener(listener)
        }
    }

    suspend operator fun invoke(scope: ProducerScope<MdnsResult>) {
        // Forwards each mDNS result into the producer scope
        val listener = MdnsResultListener { result -> scope.trySend(result) }
        dravarenEdgeClient.client.addMdnsResultListener(listener)
        scope.awaitClose(StopLocalDiscoveryAction(dravarenEdgeClient, listener))
    }

}
