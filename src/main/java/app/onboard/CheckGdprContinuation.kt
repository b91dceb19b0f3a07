/*
 * Reads the first settings snapshot and, if GDPR consent is not recorded, navigates from the
 * app-PIN note screen to the GDPR note screen. When consent is already recorded it does nothing.
 */
package app.onboard

import androidx.navigation.ActionOnlyNavDirections
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.onboard.AppPinNoteViewModel
import kotlinx.coroutines.flow.first

internal class CheckGdprContinuation(private val viewModel: AppPinNoteViewModel) {

    suspend operator fun invoke() {
        // first() suspends until the settings flow emits once, then stops collecting.
        val settings = viewModel.cyvazoSettings.getData().first()
        if (!settings.gdprAccepted) {
            viewModel.appNavigator.navigate(
                ActionOnlyNavDirections(R.id.action_appPinNoteFragment_to_gdprNoteFragment)
            )
        }
    }
}
