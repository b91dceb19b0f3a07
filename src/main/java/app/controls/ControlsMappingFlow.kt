/*
 * Wraps a flow of controls with their users. Nothing runs until `collect` is called; each
 * collection then subscribes to the source through a new ControlsMappingCollector that flattens
 * every list.
 */
package app.controls

import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUsers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ControlsMappingFlow(private val source: Flow<List<ControlWithUsers>>) :
  Flow<List<ControlWithUser>> {

  override suspend fun collect(collector: FlowCollector<List<ControlWithUser>>) {
    source.collect(ControlsMappingCollector(collector))
  }
}
