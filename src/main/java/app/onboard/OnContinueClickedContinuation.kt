/*
 * Records GDPR consent by editing the settings with AcceptGdprEditor, then pops the back stack to
 * leave the GDPR screen.
 */
package app.onboard

import com.bravenex.wapploxx.cyvazo.dto.AppSettings
import com.bravenex.wapploxx.cyvazo.screen.onboard.GdprNoteViewModel

internal class OnContinueClickedContinuation(private val viewModel: GdprNoteViewModel) {

    suspend operator fun invoke() {
        viewModel.cyvazoSettings.edit(AcceptGdprEditor)
        viewModel.appNavigator.popBackStack()
    }

    /**
     * Stateless, so a single object is reused; it copies the settings and changes only
     * gdprAccepted.
     */
    private object AcceptGdprEditor : Function1<AppSettings, AppSettings> {
        override fun invoke(appSettings: AppSettings): AppSettings =
            appSettings.copy(gdprAccepted = true)
    }
}
