package com.bravenex.wapploxx.cyvazo

import androidx.core.content.FileProvider
import app.keystore.StandInAndroidKeyStore
import com.google.firebase.provider.FirebaseInitProvider
import com.google.mlkit.common.internal.MlKitInitProvider
import org.robolectric.Robolectric

/**
 * The app as Robolectric starts it for the tests (its Test<App> convention), with what a device
 * does before App.onCreate: the host has no AndroidKeyStore, so the stand-in provider goes in,
 * and the manifest's Firebase and ML Kit init providers start (Robolectric creates providers only
 * when used).
 */
class TestApp : App() {
    override fun onCreate() {
        StandInAndroidKeyStore.install()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "$packageName.firebaseinitprovider")
        // ML Kit's context is static and outlives the app between the tests of one sandbox: it starts once.
        runCatching { Robolectric.setupContentProvider(MlKitInitProvider::class.java, "$packageName.mlkitinitprovider") }
        // FileProvider keeps its roots in a static cache, but each test's app has its own data directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        super.onCreate()
    }
}
