package com.bravenex.wapploxx.cyvazo

import app.keystore.StandInAndroidKeyStore
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric

/**
 * The app as Robolectric starts it for the tests (its Test<App> convention), with what a device
 * does before App.onCreate: the host has no AndroidKeyStore, so the stand-in provider goes in,
 * and the manifest's FirebaseInitProvider starts (Robolectric creates providers only when used).
 */
class TestApp : App() {
    override fun onCreate() {
        StandInAndroidKeyStore.install()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "$packageName.firebaseinitprovider")
        super.onCreate()
    }
}
