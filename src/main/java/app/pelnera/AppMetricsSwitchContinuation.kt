/*
 * Applies the app-metrics switch: when it is turned off, first logs a disabled event, then saves
 * the setting and sets analytics collection to match.
 */
package app.pelnera

import app.analytics2.AnalyticsEvent
import com.bravenex.wapploxx.cyvazo.screen.settings.pelnera.PelneRaViewModel

suspend fun AppMetricsSwitchContinuation(viewModel: PelneRaViewModel, enabled: Boolean) {
    if (!enabled) {
        viewModel.analyticsManager.logEvent(AnalyticsEvent.DisabledAppMetricsEvent())
    }
    viewModel.cyvazoSettings.edit { copy(collectAppMetrics = enabled) }
    viewModel.analyticsManager.setAnalyticsCollectionEnabled(enabled)
}
