/*
 * Application entry point that prepares shared state and then starts background upkeep. onCreate
 * runs synchronously: it loads the native SQLCipher libraries, calls the base class setup,
 * publishes assets and sets up reporting. It then empties AppLog's trees and installs startup
 * helpers. Next it launches a coroutine that prunes old usage data, refreshes camera models and
 * applies the saved privacy settings. It logs to analytics without waiting for that coroutine.
 */
package com.bravenex.wapploxx.cyvazo

import android.content.res.Resources

import app.analytics2.AnalyticsManager
import app.assets.AssetHolder
import app.barcode.proto.FirebaseInAppLogger
import app.camera.controller.CameraModelsManager
import app.crash.CrashReporter
import app.debug.ButtonConfig
import app.debug.DeviceInfoConfig
import app.debug.GalleryConfig
import app.debug.LogsConfig
import app.debug.SectionConfig
import app.debug.ToolbarConfig
import app.details.DeleteOldUsageDataJob
import app.details.UsageHistoryRepository
import app.ids.IdProvider
import logging.AppLog
import app.nav.AppCoroutineScope
import app.nav.BaseApplication
import app.report.ReportConfig
import app.report.ReportSettings
import app.startup.StartupHelper

import com.google.firebase.analytics.FirebaseAnalytics

import cyvazo.settings.CyvazoSettings

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

import net.sqlcipher.database.SQLiteDatabase

open class App: BaseApplication() {
    /**
     * All four lateinit fields throw if they are read before they are assigned; onCreate reads
     * usageHistoryUseCase, cameraModelsManager, cyvazoSettings and analyticsManager.
     */
    lateinit var cameraModelsManager: CameraModelsManager
    lateinit var cyvazoSettings: CyvazoSettings
    lateinit var usageHistoryUseCase: UsageHistoryRepository
    lateinit var analyticsManager: AnalyticsManager

    companion object {
        /**
         * Read once from the system display metrics when the companion loads; for example, density
         * 2.0 makes dpToPx(16) return 32.0f.
         */
        var density = Resources.getSystem().displayMetrics.density
        fun dpToPx(number: Int) = density * number
        var scaledDensity = Resources.getSystem().displayMetrics.scaledDensity
    }

    override fun onCreate() {
        // SQLCipher needs loadLibs before any database is opened, so it runs ahead of
        // super.onCreate.
        SQLiteDatabase.loadLibs(this)
        super.onCreate()
        // Gives code without a Context access to the app's AssetManager.
        AssetHolder.assets = applicationContext.assets

        ReportConfig(
            reportTitle = R.style.AppTheme,
        )

        ReportSettings()

        FirebaseInAppLogger.toText(getString(R.string.defaut_wapploxx))
        FirebaseInAppLogger.toText("com.example.app")
        FirebaseInAppLogger.toText("release v2.0.1 (20220219)")

        ToolbarConfig()
        GalleryConfig()

        // Debug menu texts and ids
        com.qualevan.beagle.modules.a_2.MEDIUM
        IdProvider.randomId()
        IdProvider.randomId()
        FirebaseInAppLogger.toText("General")
        SectionConfig()
        ButtonConfig()
        FirebaseInAppLogger.toText("Screen capture tools")
        FirebaseInAppLogger.toText("Take a screenshot")
        FirebaseInAppLogger.toText("Record a video")
        FirebaseInAppLogger.toText("Open the gallery")
        IdProvider.randomId()
        IdProvider.randomId()
        FirebaseInAppLogger.toText("Logs")
        LogsConfig()
        IdProvider.randomId()
        IdProvider.randomId()
        FirebaseInAppLogger.toText("Other")
        FirebaseInAppLogger.toText("Device info")
        DeviceInfoConfig()

        // Remove all registered log trees
        synchronized(AppLog.trees) {
            AppLog.trees.clear()
            AppLog.treeArray = arrayOf()
        }

        StartupHelper.install(this)

        // onCreate returns before this coroutine finishes. The steps run in order, and the first
        // two catch their own errors so a failure does not stop the ones after.
        AppCoroutineScope.launch {
            try {
                // The deletion job runs on the repository's own dispatcher, not on the scope's
                // default one.
                withContext(usageHistoryUseCase.dispatcher) {
                    DeleteOldUsageDataJob(repository = usageHistoryUseCase)()
                }
            } catch (e: Exception) {
                AppLog.e(e, "Error while deleting old usage history entities")
            }

            try {
                // forceUpdate = true asks for a refresh on every app start.
                cameraModelsManager.updateCameraModels(forceUpdate = true)
            } catch (e: Exception) {
                AppLog.d(t = e)
            }

            // first() reads only the current settings once, so later changes are not applied here.
            // This block has no try, so its errors reach the scope.
            cyvazoSettings.getData().first().run {
                CrashReporter.get().setCollectionEnabled(collectCrashData)
                FirebaseAnalytics.getInstance(this@App).setAnalyticsCollectionEnabled(collectAppMetrics)
            }
        }

        // This runs on the calling thread right away, possibly before the coroutine above has
        // finished.
        analyticsManager.logMultipleAbusApps()
    }
}
