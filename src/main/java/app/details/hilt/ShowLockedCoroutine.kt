/*
 * Waits two seconds, then moves the fragment's lock view model from idle to locked and leaves
 * every other lock state as it is.
 */
package app.details.hilt

import androidx.lifecycle.viewModelScope
import com.bravenex.wapploxx.cyvazo.screen.details.wapploxx.WapploxxDetailsFragment
import app.details.hilt.WapploxxDetailViewModel.LockState
import app.details.hilt.WapploxxDetailViewModel.ViewModelState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

suspend fun CoroutineScope.showLocked(fragment: WapploxxDetailsFragment) {
    delay(2000)
    // If the calling scope was cancelled during the wait, nothing is changed.
    if (!isActive) return
    val lockModel = fragment.lockModel
    // Once launched, the update runs in the view model's own scope, so cancelling the caller no
    // longer stops it.
    lockModel.viewModelScope.launch {
        // An idle lock is shown as locked; any other state is kept
        lockModel.setState {
            ViewModelState(
                lockState = if (this.lockState != LockState.IdleState) this.lockState else LockState.LockedState
            )
        }
    }
}
