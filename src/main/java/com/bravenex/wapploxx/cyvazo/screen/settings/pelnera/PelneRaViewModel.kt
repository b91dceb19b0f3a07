/*
 * Holds the usage-notes screen state and the services its helpers use. The state is seeded once at
 * construction from the camera models manager's last update time and supported-models version.
 * Nothing shown here updates it afterwards. Most injected services are public properties; the
 * billing client is only a constructor parameter and is not stored.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.pelnera

import app.analytics2.AnalyticsManager
import android.content.Context
import billing.CyvazoBillingClient
import app.camera.controller.CameraModelsManager
import dagger.hilt.android.qualifiers.ApplicationContext
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import java.time.Instant
import javax.inject.Inject
import app.screen.StateHolder
import cyvazo.settings.CyvazoSettings
import app.support.HelpPageResolver

class PelneRaViewModel @Inject constructor(
    val cameraModelsManager: CameraModelsManager,
    val analyticsManager: AnalyticsManager,
    val dialogManager: DialogManager,
    val appNavigator: AppNavigator,
    val cyvazoSettings: CyvazoSettings,
    @ApplicationContext val context: Context,
    val assetsFileManager: HelpPageResolver,
    billingClient: CyvazoBillingClient
) : StateHolder<PelneRaViewModel.State>(
    State(
        lastUpdated = cameraModelsManager.lastUpdateTime(),
        cameraDatabaseVersion = cameraModelsManager.supportedModels.version
    )
) {
    /**
     * Immutable snapshot rendered by LastUpdateCollector: when the camera model data was last
     * updated and the version label of the supported models.
     */
    data class State(
        val lastUpdated: Instant,
        val cameraDatabaseVersion: String
    )
}
