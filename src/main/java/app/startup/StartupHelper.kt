package app.startup

import android.app.Application
import timber.log.Timber

/**
 * Plants the app's log tree at start, after App has removed the registered ones.
 */
object StartupHelper {
    fun install(application: Application) {
        Timber.plant(Timber.DebugTree())
    }
}
