package app.control.settings

import com.bravenex.wapploxx.cyvazo.screen.settings.control.ControlSettingsFragment
import kotlinx.coroutines.flow.map

/**
 * Method for subscribing to changes of image path url.
 */
suspend fun ControlSettingsFragment.subscribeToUpdates() {
    // Only the user's photo path, which may be null, reaches the collector.
    viewModel.state
        .map { it.userEntity.photoPath }
        .collect(DeviceImageCollector(this))
}
