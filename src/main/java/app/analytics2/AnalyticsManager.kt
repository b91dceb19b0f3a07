/*
 * Contract for reporting screens and events and for switching analytics and crash collection on or
 * off.
 */
package app.analytics2

interface AnalyticsManager {
    fun logMultipleAbusApps()
    fun logScreenName(screenName: String, screenClass: String)
    fun logEvent(event: AnalyticsEvent)
    fun setCrashCollectionEnabled(isEnabled: Boolean)
    fun setAnalyticsCollectionEnabled(isEnabled: Boolean)
}
