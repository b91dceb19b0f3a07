/*
 * Turns on a settings toggle through SetToggleEdit(true), then lets the fragment navigate to the
 * next step.
 */
package app.onboard

import com.bravenex.wapploxx.cyvazo.screen.onboard.SetupAppPinFragment
import cyvazo.settings.SetToggleEdit

internal class SetupAppPinCompleteContinuation(private val fragment: SetupAppPinFragment) {

    suspend operator fun invoke() {
        fragment.cyvazoSettings.edit(SetToggleEdit(true))

        SetupAppPinFragment.navigateNext(fragment)
    }
}
