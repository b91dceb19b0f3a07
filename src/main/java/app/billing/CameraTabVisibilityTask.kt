/*
 * Shows or hides the cameras tab by copying the view model state with the given flag.
 */
package app.billing

import com.bravenex.wapploxx.cyvazo.activity.MainActivityViewModel

object CameraTabVisibilityTask
{
    fun setCameraTabVisible(viewModel: MainActivityViewModel, enabled: Boolean) {
        viewModel.setState { copy(camerasTabVisible = enabled) }
    }
}
