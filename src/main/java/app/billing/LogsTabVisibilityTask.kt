/*
 * Shows or hides the logs tab by copying the view model state with the flag.
 */
package app.billing

import com.bravenex.wapploxx.cyvazo.activity.MainActivityViewModel

object LogsTabVisibilityTask
{
    fun setLogsTabVisible(viewModel: MainActivityViewModel, enabled: Boolean) {
        viewModel.setState { copy(logsTabVisible = enabled) }
    }
}
