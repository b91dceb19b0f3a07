/*
 * Raises the stored rating show count to Int.MAX_VALUE, which makes checkAppRatingDialog return
 * false.
 */
package app.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ControlDetailsViewModel.assumeAppWasRated() {
    viewModelScope.launch {
        settings.edit { copy(appRatingShowCount = Int.MAX_VALUE) }
    }
}
