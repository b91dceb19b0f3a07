/*
 * Applies a fetched Firebase remote config. On success it decodes the subscription options and the
 * paywall flag from JSON strings, stores them in the settings, and then launches
 * BillingStateSubscriber2 in the view model scope. A failed fetch is only logged before that
 * launch. Any exception, such as a decode error, sends control to resetRemoteConfig instead.
 */
package app.billing

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import com.bravenex.wapploxx.cyvazo.dto.FirebaseConfig
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import logging.AppLog

object RemoteConfigApplier {
    suspend fun applyRemoteConfig(
        fetchResult: Task<Boolean>,
        remoteConfig: FirebaseRemoteConfig,
        activity: MainActivity
    ) {
        try {
            if (fetchResult.isSuccessful) {
                // The fetch's Boolean result is read only after isSuccessful is true.
                val updated = fetchResult.result
                AppLog.logger.info("Firebase remote config params updated: $updated")
                val optionsRaw = remoteConfig.getString("android_subscription_options")
                val options = activity.json.decodeFromString<FirebaseConfig>(optionsRaw)
                val paywallRaw = remoteConfig.getString("android_paywall_active")
                val isPaywall = activity.json.decodeFromString<Boolean>(paywallRaw)
                // Both values are written in one edit after both decodes, so if either decode
                // fails, the stored config is left untouched.
                activity.cyvazoSettings.edit { copy(firebaseConfig = options, isPaywallActive = isPaywall) }
            } else {
                AppLog.logger.warn("Firebase remote config failed: ${fetchResult.exception}")
            }
            val vm = activity.viewModel
            vm.viewModelScope.launch { BillingStateSubscriber2(vm) }
        } catch (ex: Exception) {
            AppLog.logger.warn("Firebase remote config failed with exception: $ex")
            activity.lifecycleScope.launch {
                resetRemoteConfig(activity)
            }
        }
    }

    // Falls back to a config with every option enabled.
    suspend fun resetRemoteConfig(activity: MainActivity) {
        // Only firebaseConfig is replaced; isPaywallActive keeps its stored value.
        activity.cyvazoSettings.edit {
            copy(
                firebaseConfig = FirebaseConfig(true, true, true)
            )
        }
        val vm = activity.viewModel
        vm.viewModelScope.launch { BillingStateSubscriber2(vm) }
    }
}
