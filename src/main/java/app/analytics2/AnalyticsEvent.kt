/*
 * Defines the fixed set of analytics events the app can report. Each event pairs a constant event
 * name with an optional Bundle of parameters. Count events carry a single Int under the key
 * "value", and every other event sends no parameters. AnalyticsManagerImpl.logEvent forwards the
 * name and params to Firebase Analytics unchanged.
 */
package app.analytics2

import android.os.Bundle

sealed class AnalyticsEvent(
    val eventName: String,
    val params: Bundle? = null,
) {
    /**
     * Each instance builds its own Bundle, so CameraCountEvent(3) sends {"value": 3} under
     * "camera_count".
     */
    class CameraCountEvent(value: Int) : AnalyticsEvent("camera_count", Bundle().apply { putInt("value", value) })
    class CameraSwitchedStream1Event : AnalyticsEvent("camera_switched_stream_1", null)
    class CameraSwitchedStream2Event : AnalyticsEvent("camera_switched_stream_2", null)
    class LockCountEvent(value: Int) : AnalyticsEvent("lock_count", Bundle().apply { putInt("value", value) })
    class LockOpenedEvent : AnalyticsEvent("lock_opened", null)
    class AlarmArmedEvent : AnalyticsEvent("function_alarm_system_armed", null)
    class AlarmDisarmedEvent : AnalyticsEvent("function_alarm_system_disarmed", null)
    class AppPinLoginEvent : AnalyticsEvent("login_apppin", null)
    class AppPinAutoLoginEvent : AnalyticsEvent("login_apppin_autologin", null)
    class FingerprintLoginEvent : AnalyticsEvent("login_fingerprint", null)
    class LogsExportedEvent : AnalyticsEvent("logs_exported", null)
    class WapploxxControlCountEvent(value: Int) : AnalyticsEvent("main_wapploxx_control_count", Bundle().apply { putInt("value", value) })
    class CheckedForUpdatesEvent : AnalyticsEvent("settings_checked_for_updates", null)
    class DisabledAppMetricsEvent : AnalyticsEvent("settings_disabled_app_metrics", null)
    class DisabledCrashTrackingEvent : AnalyticsEvent("settings_disabled_crash_tracking", null)
    /**
     * The three UserHas events are logged by logMultipleAbusApps when a matching launcher app is
     * installed.
     */
    class UserHasWapploxxEvent : AnalyticsEvent("user_has_wapploxx", null)
    class UserHasIpcamplusEvent : AnalyticsEvent("user_has_ipcamplus", null)
    class UserHasSecvestEvent : AnalyticsEvent("user_has_secvest", null)
}
