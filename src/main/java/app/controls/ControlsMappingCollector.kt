/*
 * Flattens each emitted list of controls with their users into one ControlWithUser per
 * control-user pair, in source order, and forwards the result. For example, controls with two and
 * three users give five entries.
 */
package app.controls

import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUsers
import kotlinx.coroutines.flow.FlowCollector

internal class ControlsMappingCollector(private val collector: FlowCollector<List<ControlWithUser>>) :
  FlowCollector<List<ControlWithUsers>> {
  override suspend fun emit(value: List<ControlWithUsers>) {
    val listControlsWithUser = mutableListOf<ControlWithUser>()
    value.forEach { controlWithUsers ->
      listControlsWithUser.addAll(controlWithUsers.userEntities.map {
        ControlWithUser(
          controlWithUsers.controlEntity,
          it
        )
      })
    }
    // An empty result is still forwarded, so collectors learn that nothing remains.
    collector.emit(listControlsWithUser)
  }

}
