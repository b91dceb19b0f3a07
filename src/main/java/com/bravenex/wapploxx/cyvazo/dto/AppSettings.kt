/*
 * Holds the app's settings as one immutable serializable record in which every field has a
 * default, so a new instance gives the starting state and changes are made by copying.
 */
package com.bravenex.wapploxx.cyvazo.dto

import kotlinx.serialization.Serializable

/**
 * Since every property has a default, kotlinx.serialization fills any key missing from the input
 * with that default: an empty JSON object decodes with collectCrashData true, appRatingShowCount 0
 * and pin null.
 */
@Serializable
data class AppSettings(
    val gdprAccepted: Boolean = false,
    val pin: String? = null,
    val databasePassphrase: String? = null,
    val biometricAuth: Boolean = false,
    val autoLogin: Boolean = false,
    val username: String? = null,
    val headerImage: String? = null,
    val collectCrashData: Boolean = true,
    val collectAppMetrics: Boolean = true,
    val settingsValueTutorial: Boolean = true,
    val showQrTutorial: Boolean = true,
    val autoLoginCompositeId: String? = null,
    val autoLoginEnabledByUser: Boolean = true,
    val wasLockUnlockedOnce: Boolean = false,
    val appRatingShowCount: Int = 0,
    val appRatingLastShownTimeMillis: Long = 0L,
    val showCentralTutorial: Boolean = true,
    val privateKey: String? = null,
    val isEverSubscribed: Boolean = false,
    val firebaseConfig: FirebaseConfig? = null,
    val isPaywallActive: Boolean = true
)
