/*
 * Logs which login method succeeded, then goes to adding a control if none exist, or else to the
 * controls list.
 */
package cyvazo.pin

import app.analytics2.AnalyticsEvent
import app.nav.NavDirections
import kotlinx.coroutines.flow.first

suspend fun AskPinViewModel.showNextScreen(wasFromBiometric: Boolean) {
    if (wasFromBiometric) {
        analyticsManager.logEvent(AnalyticsEvent.FingerprintLoginEvent())
    } else {
        analyticsManager.logEvent(AnalyticsEvent.AppPinLoginEvent())
    }
    val controls = controlRepository.getControls().first()

    if (controls.isEmpty()) {
        appNavigator.navigate(NavDirections.ActionGlobalAddControlFragment(true))
        return
    }

    // Picks the control whose userName equals the stored autoLoginCompositeId. With no match this
    // is null, and no auto-login control is passed.
    val firstControl = controls.find {
        it.userName == cyvazoSettings.getData().first().autoLoginCompositeId
    }
    appNavigator.navigate(NavDirections.ActionGlobalControlsFragment(autoLoginControl = firstControl))
}
