/*
 * Maps billing states to dialogs and navigation for the main activity, and picks which screen a
 * subscribed user lands on. handleBillingState reads the current navigation destination, dismisses
 * or shows dialogs through dialogManager, and navigates through appNavigator. For the Stopped
 * state it calls navigateToSubscribedScreens. checkHomeScreen uses the same routing and starts a
 * billing check. The homeScreenReady flag is shared between these paths: it is false until
 * checkHomeScreen first runs, and the Stopped branch reads it. An EventBus subscription,
 * registered at construction and removed in onCleared, resets navigation when a token expires.
 */
package com.bravenex.wapploxx.cyvazo.activity

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsManager
import app.auth.TokenExpiredEvent
import app.billing.CheckPurchasesAndFinishAction
import app.billing.HomeBackAction
import app.billing.NotLoggedInAction
import app.controls.GetControlsUseCase
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import app.nav.Destinations
import app.nav.NavDirections
import app.screen.StateHolder
import billing.BillingStatus
import billing.CyvazoBillingClient
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dialog.SubscriptionTerminatedDialog
import com.android.billingclient.api.BillingClient
import de.bravenex.styles.dialog.DialogMessage
import cyvazo.settings.CyvazoSettings
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.dialog.DialogButton

/**
 * Holds the main activity's tab visibility in State through StateHolder and owns the
 * billing-driven routing described above.
 */
class MainActivityViewModel(
    private val eventBus: EventBus,
    val appNavigator: AppNavigator,
    val dialogManager: DialogManager,
    val billingClient: CyvazoBillingClient,
    val cyvazoSettings: CyvazoSettings,
    private val controlsRepository: GetControlsUseCase,
    private val analyticsManager: AnalyticsManager,
) : StateHolder<MainActivityViewModel.State>(
    initialState = State()
) {

    /**
     * Starts false and is set to true only at the end of checkHomeScreen; no shown code resets it.
     */
    val homeScreenReady = MutableStateFlow(false)

    init {
        // Registration here is paired with unregister in onCleared, so the bus stops delivering
        // events and drops its reference when the ViewModel is cleared.
        eventBus.register(this)
    }

    /**
     * Shows the dialogs and performs the navigation that belong to the given [billingStatus].
     */
    suspend fun handleBillingState(billingStatus: BillingStatus?) {
        val activity = dialogManager.getActivity()
        var destinationId = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id
        when (billingStatus) {
            BillingStatus.Stopped -> {
                // The lookup uses the same tag the Idle branch uses when it shows
                // SubscriptionTerminatedDialog, so an open terminated-dialog is closed here.
                val fragment = dialogManager.getActivity().supportFragmentManager
                    .findFragmentByTag(FRAGMENT_TAG_SUBSCRIPTION_TERMINATED)
                if (fragment is DialogFragment) {
                    fragment.dismiss()
                }
                // For example, if the destination is initFragment, or homeScreenReady is still
                // false, the user is routed on. If the user is already on controlsFragment and the
                // flag is true, only the dialog is dismissed.
                if (destinationId == R.id.subscriptionFragment
                 || destinationId == R.id.subscriptionPlanFragment
                 || destinationId == R.id.initFragment
                 || !homeScreenReady.value) {
                    navigateToSubscribedScreens(dialogManager.getActivity())
                }
                return
            }
            is BillingStatus.Idle -> {
                // Reads one snapshot of the settings flow rather than collecting it.
                val settings = cyvazoSettings.getData().first()
                // A user who was ever subscribed gets a full-screen dialog that cannot be
                // cancelled; any other user only has open dialog fragments dismissed.
                if (settings.isEverSubscribed) {
                    val fragment = SubscriptionTerminatedDialog()
                    fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AbusFullScreenDialog)
                    fragment.isCancelable = false
                    dialogManager.showFragmentDialog(fragment, FRAGMENT_TAG_SUBSCRIPTION_TERMINATED)
                } else {
                    dialogManager.dismissDialogFragments()
                }
                // Login navigation is skipped while a subscription screen is showing, so the user
                // is not pulled out of the purchase flow.
                if (destinationId != R.id.subscriptionFragment
                 && destinationId != R.id.subscriptionPlanFragment) {
                    appNavigator.navigate(Destinations.loginDestination())
                }
                return
            }
            BillingStatus.Ready -> {
                // Existing dialog fragments are cleared first so this message dialog is the only
                // one shown; the OK button runs HomeBackAction with the destination read above.
                dialogManager.dismissDialogFragments()
                dialogManager.showMessageDialog(title = null,
                    message = DialogMessage.Resources(R.string.subscription_pending_dialog_message),
                    positiveButton = DialogButton(R.string.common_ok,
                        action = HomeBackAction(destinationId, this)),
                    tag = DIALOG_TAG_PURCHASE_PENDING)
                return
            }
            BillingStatus.Pending -> {
                dialogManager.dismissDialogFragments()
                dialogManager.showMessageDialog(title = null,
                    message = DialogMessage.Resources(R.string.subscription_not_supported_dialog_message),
                    positiveButton = DialogButton(R.string.common_ok),
                    tag = DIALOG_TAG_PRODUCTS_NOT_AVAILABLE)
                return
            }
            BillingStatus.Empty -> {
                dialogManager.dismissDialogFragments()
                // As in the Idle branch, the subscription screens are left alone. The
                // not-logged-in dialog is shown in every case, with OK running NotLoggedInAction.
                if (destinationId != R.id.subscriptionFragment
                 && destinationId != R.id.subscriptionPlanFragment) {
                    appNavigator.navigate(Destinations.loginDestination())
                }
                dialogManager.showDialogWithButtons(
                    message = DialogMessage.Resources(R.string.subscription_not_logged_in_dialog_message),
                    positiveButton = DialogButton(R.string.common_ok,
                        action = NotLoggedInAction(this)),
                    negativeButton = DialogButton(R.string.common_cancel),
                    tag = DIALOG_TAG_PRODUCTS_NOT_AVAILABLE)
                return
            }
            is BillingStatus.Error -> {
                AppLog.logger.error(
                    "CyvazoBillingClient Error code ${billingStatus.billingErrorCode} from main"
                )
                // Dialogs are dismissed before the error code is checked, so even a cancelled
                // purchase, which only logs, clears open dialogs.
                dialogManager.dismissDialogFragments()
                when(billingStatus.billingErrorCode) {
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                        // A lost service connection triggers a reconnect with null arguments and
                        // shows no dialog.
                        billingClient.startConnection(null, null)
                    }
                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                        dialogManager.showMessageDialog(title = null,
                            message = DialogMessage.Resources(R.string.subscription_not_found_dialog_message),
                            positiveButton = DialogButton(R.string.common_ok,
                                action = CheckPurchasesAndFinishAction(this, destinationId)),
                            tag = DIALOG_TAG_FINISH_ACTIVITY_ON_DISMISS)
                    }
                    BillingClient.BillingResponseCode.ERROR -> {
                        dialogManager.showMessageDialog(title = null,
                            message = DialogMessage.Resources(R.string.subscription_unknown_error_message),
                            positiveButton = DialogButton(R.string.common_ok),
                            tag = DIALOG_TAG_FINISH_ACTIVITY_ON_DISMISS)
                    }
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        AppLog.logger.info("User cancelled subscription flow.")
                    }
                    // SERVICE_UNAVAILABLE and every unlisted code show the same connection-lost
                    // message; this branch differs only by its extra log line.
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                        AppLog.logger.info("Network might be unavailable")
                        dialogManager.showMessageDialog(title = null,
                            message = DialogMessage.Resources(R.string.subscription_connection_lost_message),
                            positiveButton = DialogButton(R.string.common_ok),
                            tag = DIALOG_TAG_FINISH_ACTIVITY_ON_DISMISS)
                    }
                    else -> {
                        dialogManager.showMessageDialog(title = null,
                            message = DialogMessage.Resources(R.string.subscription_connection_lost_message),
                            positiveButton = DialogButton(R.string.common_ok),
                            tag = DIALOG_TAG_FINISH_ACTIVITY_ON_DISMISS)
                    }
                }
                return
            }
            null -> {
                // wait until it is non-null
                AppLog.logger.info("Waiting until connection is successful and result received")
                return
            }
        }
    }

    /**
     * Routes an ever-subscribed user onward only on the first call, while homeScreenReady is
     * false. It then starts a purchase check, or a connection if billing is unavailable, and marks
     * the home screen ready.
     */
    suspend fun checkHomeScreen(activity: FragmentActivity) {
        val data = cyvazoSettings.getData().first()
        if (data.isEverSubscribed && !homeScreenReady.value) {
            navigateToSubscribedScreens(activity)
        }

        // Launched in viewModelScope without being awaited, so homeScreenReady becomes true before
        // the purchase check or connection finishes.
        viewModelScope.launch {
            if (billingClient.isBillingAvailable()) billingClient.checkUserPurchases() else billingClient.startConnection()
        }
        homeScreenReady.value = true
    }

    /**
     * Dismisses every dialog fragment and then checks in order. No PIN leads to the PIN note
     * screen. Auto-login off leads to the ask-PIN screen. Otherwise the stored controls decide the
     * screen. A target that is already the current destination is not navigated to again.
     */
    suspend fun navigateToSubscribedScreens(activity: FragmentActivity) {

        val destinationId = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

        for (fragment in activity.supportFragmentManager.fragments)
            if (fragment is DialogFragment)
                fragment.dismiss()

        // The first when branch uses this snapshot, while the auto-login check and the lambda
        // below read the settings flow again.
        val settings = cyvazoSettings.getData().first()

        when {
            settings.pin == null -> {
                if (destinationId != R.id.appPinNoteFragment) {
                    appNavigator.navigate(
                        ActionOnlyNavDirections(R.id.action_global_appPinNoteFragment)
                    )
                }
            }
            !cyvazoSettings.getData().first().autoLogin -> {
                if (destinationId != R.id.askPinFragment) {
                    appNavigator.navigate(
                        ActionOnlyNavDirections(R.id.action_global_askPinFragment)
                    )
                }
            }
            else -> {
                // Only the first emission of the controls flow is used.
                val controls = controlsRepository.getControls().first()
                when {
                    // With no controls, the add-control screen opens with firstTime set to true.
                    controls.isEmpty() -> {
                        if (destinationId != R.id.addControlFragment) {
                            appNavigator.navigate(
                                NavDirections.ActionGlobalAddControlFragment(firstTime = true)
                            )
                        }
                    }
                    destinationId != R.id.controlsFragment -> {
                        // log event
                        analyticsManager.logEvent(AnalyticsEvent.AppPinAutoLoginEvent())

                        appNavigator.navigate(
                            NavDirections.ActionGlobalControlsFragment(
                                autoLoginControl = controls.find {
                                    it.userName == cyvazoSettings.getData().first().autoLoginCompositeId }
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread, which the navigation and dialog
     * calls below run on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenExpiredEvent(tokenExpiredEvent: TokenExpiredEvent) {
        // Passing a null autoLoginControl opens the controls screen without picking a control,
        // then any open dialogs give way to a plain info dialog.
        appNavigator.navigate(
            NavDirections.ActionGlobalControlsFragment(autoLoginControl = null)
        )
        dialogManager.dismissDialogFragments()
        dialogManager.showInfoDialogText("Session ended")
    }

    /**
     * By default only the detail tab is visible; no shown code changes these values.
     */
    data class State(
        val detailTabVisible: Boolean = true,
        val camerasTabVisible: Boolean = false,
        val logsTabVisible: Boolean = false
    )

    override fun onCleared() {
        eventBus.unregister(this)
    }

    /**
     * Dialogs are shown and found by these tags. The Stopped branch finds the terminated dialog by
     * its tag. The Pending and Empty branches share one tag, and the error dialogs share another.
     */
    companion object {
        private const val FRAGMENT_TAG_SUBSCRIPTION_TERMINATED = "subscription_terminated_dialog_tag"
        private const val DIALOG_TAG_PURCHASE_PENDING = "subscription_pending"
        private const val DIALOG_TAG_PRODUCTS_NOT_AVAILABLE = "subscription_product_unavailable"
        private const val DIALOG_TAG_FINISH_ACTIVITY_ON_DISMISS = "subscribe_again"
    }
}
