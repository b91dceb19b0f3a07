package app.nav

import android.app.Application
import com.bravenex.wapploxx.cyvazo.App
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The application base: it holds the app's root component, CyvazoSingletonComponent, and injects
 * App before App's own onCreate work runs.
 */
abstract class BaseApplication : Application(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager {
        CyvazoSingletonComponent(ApplicationContextModule(this))
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as CyvazoComponents.SingletonC).injectApp(this as App)
        super.onCreate()
    }
}
