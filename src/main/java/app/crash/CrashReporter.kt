package app.crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The crash reporter App switches on or off from the settings: Firebase Crashlytics.
 */
object CrashReporter {
    @JvmStatic
    fun get(): CrashReporter = this

    fun setCollectionEnabled(isEnabled: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isEnabled)
    }
}
