/*
 * Collects hotkey history for the control's device and username. Each emitted list is stored in
 * the view model state as a FavoriteHotkeyCache.
 */
package app.details

import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bravenex.wapploxx.cyvazo.dto.FavoriteHotkeyCache
import kotlinx.coroutines.CoroutineScope

class LoadControlDetailsContinuation(
    private val viewModel: ControlDetailsViewModel,
    private val control: ControlWithUser
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // only the first emitted list is marked as cached
        var isCached = true
        HotkeysHistoryCoroutine(viewModel.hotkeyRepository, control.controlEntity.deviceId, control.userEntity.username)()
            .collect { hotkeys ->
                viewModel.updateState {
                    copy(
                        hotkeys = FavoriteHotkeyCache(isCached, hotkeys)
                    )
                }
                // Cleared only after updateState, so the first copy still sees true and every
                // later emission is stored with false.
                isCached = false
            }
    }
}
