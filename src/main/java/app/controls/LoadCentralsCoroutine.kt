/*
 * Loads the usage-sorted controls once, logs their count to analytics, then replaces the screen
 * state with that list, even when it is empty.
 */
package app.controls

import app.analytics2.AnalyticsEvent
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bravenex.wapploxx.cyvazo.screen.controls.ControlsViewModel

internal suspend fun ControlsViewModel.loadCentrals() {
  val list: List<ControlWithUser> = controlsRepository.getControlsSortedByHistory()
  analyticsManager.logEvent(AnalyticsEvent.WapploxxControlCountEvent(list.size))
  updateState {
    ControlsViewModel.State(list)
  }
}
