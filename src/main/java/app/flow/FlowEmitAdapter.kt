/*
 * Turns each flow emission into a channel send, so emit suspends while the channel has no room.
 */
package app.flow

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class FlowEmitAdapter<T>(
    @JvmField
    val target: SendChannel<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        target.send(value)
    }
}
