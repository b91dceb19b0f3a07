/*
 * A callable object that, when invoked, gets a view model from the fragment and opens the history
 * entry's hot key.
 */
package app.details

import androidx.lifecycle.viewModelScope
import com.bravenex.wapploxx.cyvazo.dto.HotKeyUsageHistory
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment
import kotlinx.coroutines.launch

class HotKeyUsageAction(
    private val fragment: ControlDetailsFragment,
    private val history: HotKeyUsageHistory
) : (() -> Unit) {
    override fun invoke() {
        val graphViewModel = fragment.viewModelOf()
        // Launching in viewModelScope means the open call is cancelled if that view model is
        // cleared.
        graphViewModel.viewModelScope.launch {
            graphViewModel.openHotKey(history.entity)
        }
    }
}
