/*
 * Runs SetPinContinuation, given the repository plus the state's pin and newPin, on the
 * repository's context and returns its Boolean result.
 */
package app.changepin

import app.onboard.SetPinContinuation
import com.bravenex.wapploxx.cyvazo.screen.settings.changepin.ChangeAppPinViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class SetNewPinCoroutine(private val viewModel: ChangeAppPinViewModel) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val repo = viewModel.pinRepository
        return if(withContext(repo.context,SetPinContinuation(repo, viewModel.state.pin, viewModel.state.newPin))){
            // Forced confirmation is cleared only after a successful change.
            viewModel.settings.setForceConfirmation(false)
            true
        } else false
    }
}
