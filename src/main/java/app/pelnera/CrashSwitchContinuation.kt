/*
 * Applies the crash-tracking switch: when it is turned off, logs a disabled event first, then
 * saves the setting and sets crash collection to match.
 */
package app.pelnera

import app.analytics2.AnalyticsEvent
import com.bravenex.wapploxx.cyvazo.screen.settings.pelnera.PelneRaViewModel

suspend fun CrashSwitchContinuation(viewModel: PelneRaViewModel, enabled: Boolean) {
    if (!enabled) {
        viewModel.analyticsManager.logEvent(AnalyticsEvent.DisabledCrashTrackingEvent())
    }
    viewModel.cyvazoSettings.edit { copy(collectCrashData = enabled) }
    viewModel.analyticsManager.setCrashCollectionEnabled(enabled)
}
