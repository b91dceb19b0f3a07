/*
 * Collects wapploxx history for the control's device and username from the session repository.
 * Each emission is stored in the view model state as a FavoriteLockCache.
 */
package app.details

import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bravenex.wapploxx.cyvazo.dto.FavoriteLockCache
import kotlinx.coroutines.CoroutineScope

class LoadControlLockContinuation(
    private val viewModel: ControlDetailsViewModel,
    private val control: ControlWithUser
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // only the first emitted list is marked as cached
        var isCached = true
        GetWapploxxWithHistoryJob(viewModel.sessionRepository, control.controlEntity.deviceId, control.userEntity.username)()
            .collect { wapploxx ->
                viewModel.updateState {
                    copy(
                        wapploxx = FavoriteLockCache(isCached, wapploxx)
                    )
                }
                // Cleared only after updateState, so the first copy still sees true and every
                // later emission is stored with false.
                isCached = false
            }
    }
}
