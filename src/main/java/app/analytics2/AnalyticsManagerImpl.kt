/*
 * Sends analytics to Firebase: screen views, AnalyticsEvent objects, and the results of a scan of
 * installed launcher apps. Each logging call launches on AppCoroutineScope, reads the first value
 * of the settings flow, and drops the event unless collectAppMetrics is set. These calls therefore
 * return at once, and the setting is checked when the coroutine runs. The two set…Enabled methods
 * act synchronously on the Firebase SDK and do not consult the settings.
 */
package app.analytics2

import android.content.Context
import android.content.Intent
import app.collect.AppUtils
import app.nav.AppCoroutineScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cyvazo.settings.CyvazoSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AnalyticsManagerImpl(
    private val context: Context,
    private val settingsRepository: CyvazoSettings,
) : AnalyticsManager {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    // Logs an event for each other known app found among the installed launcher activities
    override fun logMultipleAbusApps() {
        AppCoroutineScope.launch {
            // Only the current settings snapshot is read, because first() takes one value and
            // stops collecting.
            if (!settingsRepository.getData().first().collectAppMetrics) return@launch

            val packageManager = context.packageManager
            val intent = Intent(Intent.ACTION_MAIN, null).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
            // Entries without a task affinity are skipped, and prefixes match case-insensitively.
            // One event is logged per matching activity, so an app with several launcher
            // activities is reported more than once.
            packageManager.queryIntentActivities(intent, 0).forEach { resolveInfo ->
                with(resolveInfo.activityInfo.taskAffinity ?: return@forEach) {
                    // This app's own package shares the prefix, so it is left out.
                    if (startsWith("com.bravenex.wapploxx", true) && resolveInfo.activityInfo.packageName != context.packageName) {
                        logEvent(AnalyticsEvent.UserHasWapploxxEvent())
                    }
                    if (startsWith("de.abussc.secvest2", true)) {
                        logEvent(AnalyticsEvent.UserHasSecvestEvent())
                    }
                    if (startsWith("com.bravenex.ipcamplus", true)) {
                        logEvent(AnalyticsEvent.UserHasIpcamplusEvent())
                    }
                }
            }
        }
    }

    override fun logScreenName(screenName: String, screenClass: String) {
        AppCoroutineScope.launch {
            if (!settingsRepository.getData().first().collectAppMetrics) return@launch
            // Screen views are sent as the standard SCREEN_VIEW event, with the class and name as
            // params.
            firebaseAnalytics.logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW,
                AppUtils.toBundle(
                    FirebaseAnalytics.Param.SCREEN_CLASS to screenClass,
                    FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                )
            )
        }
    }

    override fun logEvent(event: AnalyticsEvent) {
        AppCoroutineScope.launch {
            if (!settingsRepository.getData().first().collectAppMetrics) return@launch
            // Events without parameters pass null params through as is.
            firebaseAnalytics.logEvent(event.eventName, event.params)
        }
    }

    override fun setCrashCollectionEnabled(isEnabled: Boolean) {
        // Uses the Crashlytics singleton rather than a stored instance.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isEnabled)
    }

    override fun setAnalyticsCollectionEnabled(isEnabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(isEnabled)
    }
}
