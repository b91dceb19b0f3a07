/*
 * Launches a settings write that turns off showCentralTutorial and returns before the write
 * completes.
 */
package app.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ControlDetailsViewModel.dismissTutorial() {
    viewModelScope.launch {
        settings.edit { copy(showCentralTutorial = false) }
    }
}
