/*
 * Holds the state of the app settings screen, built from three flows: stored settings, the control
 * list, and the billing client's state. Each flow is collected in its own coroutine in
 * `viewModelScope`, and each emission is merged into the current `State` through `setState`. The
 * public actions do no work themselves. Each one launches a matching top-level coroutine function,
 * passing in this view model.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings

import androidx.lifecycle.viewModelScope
import billing.CyvazoBillingClient
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import app.controls.GetControlsUseCase
import app.settings.biometricsChangedCoroutine
import app.settings.newNameCoroutine
import app.settings.savePhotoCoroutine
import app.settings.skipPinChangedCoroutine
import kotlinx.coroutines.launch
import app.dialogs.AppNavigator
import cyvazo.settings.CyvazoSettings
import app.screen.StateHolder

class AppSettingsViewModel(
    val appNavigator: AppNavigator,
    val cyvazoSettings: CyvazoSettings,
    private val controlRepository: GetControlsUseCase,
    private val billingClient: CyvazoBillingClient
) : StateHolder<AppSettingsViewModel.State>(State()) {

  /**
   * `collect` suspends until its flow ends, so a single coroutine would never reach the second and
   * third sources. Each `copy` changes only its own fields, so the other sources' values are kept.
   */
  init {
    viewModelScope.launch {
      cyvazoSettings.getData().collect { settings ->
        setState {
          // The settings field `autoLogin` maps to `skipPin`.
          copy(
              name = settings.username,
              biometric = settings.biometricAuth,
              skipPin = settings.autoLogin,
              headerImage = settings.headerImage,
              autoLoginCompositeId = settings.autoLoginCompositeId,
          )
        }
      }
    }
    viewModelScope.launch {
      controlRepository.getControls().collect { controls ->
        setState { copy(controls = controls) }
      }
    }
    viewModelScope.launch {
      billingClient.stateFlow.collect { state ->
        setState {
          // The entitled details and purchase are always updated together from one billing state.
          copy(
              subscriptionDetails = state.entitledPurchaseDetails,
              subscriptionPurchase = state.entitledPurchase,
          )
        }
      }
    }
  }

  /**
   * Each action returns at once without waiting for its coroutine, which is cancelled when
   * `viewModelScope` ends.
   */
  fun skipPinChanged(skipPin: Boolean) { viewModelScope.launch { skipPinChangedCoroutine(this@AppSettingsViewModel, skipPin) } }

  fun biometricsChanged(enabled: Boolean) { viewModelScope.launch { biometricsChangedCoroutine(this@AppSettingsViewModel, enabled) } }

  fun newName(name: String) { viewModelScope.launch { newNameCoroutine(this@AppSettingsViewModel, name) } }

  fun savePhoto(path: String?) { viewModelScope.launch { savePhotoCoroutine(this@AppSettingsViewModel, path) } }

  /**
   * Until a source first emits, its fields keep these defaults: null, false or an empty list.
   */
  data class State(
    val name: String? = null,
    val biometric: Boolean = false,
    val skipPin: Boolean = false,
    val headerImage: String? = null,
    val controls: List<ControlWithUser> = emptyList(),
    val autoLoginCompositeId: String? = null,
    val subscriptionDetails: SkuDetails? = null,
    val subscriptionPurchase: Purchase? = null
  )
}
