package com.bravenex.wapploxx.cyvazo.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.billing.RemoteConfigApplier
import billing.BillingState
import billing.BillingStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.subscription.plan.SubscriptionPlanFragment
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The subscription gate routes and shows its dialogs per billing status; intro → plans; the remote-config paywall switch. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionGateTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()

    private fun <T> waitFor(what: () -> T?): T? {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun tag(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)
    private fun destination() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id
    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    private fun sku(id: String, micros: Long) = SkuDetails(
        """{"productId":"$id","type":"subs","price":"${micros / 1000000}","price_amount_micros":$micros,"price_currency_code":"EUR","title":"t","description":"d"}""")

    @Test
    fun billingStatusesRouteAndShowDialogs() = runBlocking<Unit> {
        var shown = waitFor { tag("subscription_product_unavailable") }
        // Back from the background, the start's purchase check answers the same: the dialog shows anew each time.
        repeat(2) {
            controller.pause().stop().start().resume()
            val old = shown
            shown = waitFor { tag("subscription_product_unavailable")?.takeIf { it !== old } }
            assertNotNull(shown)
        }
        val vm = activity.viewModel
        // A lapsed subscriber: the terminated dialog over the intro pages.
        activity.cyvazoSettings.edit { copy(isEverSubscribed = true) }
        vm.handleBillingState(BillingStatus.Idle)
        assertNotNull(waitFor { tag("subscription_terminated_dialog_tag") })
        assertEquals(R.id.subscriptionFragment, waitFor { destination().takeIf { it == R.id.subscriptionFragment } })

        // Subscribe on the intro pages opens the plans: only those the remote config enables, cheapest first.
        activity.cyvazoSettings.edit { copy(firebaseConfig = com.bravenex.wapploxx.cyvazo.dto.FirebaseConfig(true, false, true)) }
        @Suppress("UNCHECKED_CAST")
        val state = vm.billingClient.javaClass.getDeclaredField("state").apply { isAccessible = true }.get(vm.billingClient) as MutableStateFlow<BillingState>
        state.value = BillingState(listOf(sku("wlx_pp_livelong_subscr_1", 99_000_000), sku("wlx_pp_yearly_subscr_1", 49_000_000),
            sku("wlx_pp_monthly_subscr_1", 9_000_000)), emptyList(), null, null)
        waitFor { current()?.view?.findViewById<View>(R.id.subscribe_button) }!!.performClick()
        val plans = waitFor { (current() as? SubscriptionPlanFragment)?.viewModel?.state?.value?.subscriptionPlans?.ifEmpty { null } }!!
        assertEquals(listOf("9", "99"), plans.map { it.price })
        // Subscribe starts the billing flow; with no Play service it answers and the plan screen shows its dialog.
        val planScreen = current()!!.requireView()
        planScreen.findViewById<View>(R.id.subscribe_button).performClick()
        (waitFor { tag("subscribe_again") } as androidx.fragment.app.DialogFragment).dismiss()
        // The offer info.
        planScreen.findViewById<View>(R.id.offer_button).performClick()
        assertNotNull(waitFor { tag("InfoDialogFragment") })

        // Subscribed: the dialog goes and the app moves on (no PIN yet: onboarding, the PIN note handing on to the GDPR note).
        vm.handleBillingState(BillingStatus.Stopped)
        assertEquals(R.id.gdprNoteFragment, waitFor { destination().takeIf { it == R.id.gdprNoteFragment } } ?: destination())
        ShadowLooper.idleMainLooper()
        assertNull(tag("subscription_terminated_dialog_tag"))

        vm.handleBillingState(BillingStatus.Error(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE))
        assertNotNull(waitFor { tag("subscribe_again") })
    }

    @Test
    fun remoteConfigSwitchesThePaywallOff() = runBlocking<Unit> {
        assertNotNull(waitFor { tag("subscription_product_unavailable") })
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val defaults = remoteConfig.setDefaultsAsync(mapOf<String, Any>("android_paywall_active" to "false",
            "android_subscription_options" to """{"monthly":false,"annually":true,"lifetime":false}"""))
        waitFor { defaults.isComplete.takeIf { it } }
        RemoteConfigApplier.applyRemoteConfig(Tasks.forResult(true), remoteConfig, activity)
        val settings = activity.cyvazoSettings.getData().first()
        assertFalse(settings.isPaywallActive)
        assertEquals(com.bravenex.wapploxx.cyvazo.dto.FirebaseConfig(false, true, false), settings.firebaseConfig)
        // The unpaid answer billing gave is now read as subscribed: the app goes on to onboarding.
        assertEquals(R.id.gdprNoteFragment, waitFor { destination().takeIf { it == R.id.gdprNoteFragment } } ?: destination())
        waitFor { remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).takeIf { it.isComplete } }
    }
}
