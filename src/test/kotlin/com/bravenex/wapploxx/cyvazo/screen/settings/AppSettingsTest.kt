/*
 * Robolectric tests of the app settings screen, reached from the controls list's toolbar icon. The
 * first test seeds one control and one user in the database. It flips switches, types a name,
 * saves a photo path and picks the auto-login entry, polling the stored settings after each step.
 * The second test writes a purchase straight into the billing client's state flow through
 * reflection. It then checks the plan, next-payment and manage-link views that the screen derives
 * from it.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings

import com.bravenex.wapploxx.cyvazo.activity.poll
import com.bravenex.wapploxx.cyvazo.activity.startSettled
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.nav.CyvazoSingletonComponent
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.screen.controls.ControlsFragment
import com.bravenex.wapploxx.cyvazo.screen.details.currentFragment
import de.bravenex.styles.widget.AbusInputField
import de.bravenex.styles.widget.AbusSwitch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import billing.BillingState
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** App settings: skip PIN against biometrics, name, header photo, auto-login central; a purchase's plan, next payment and manage link. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {


	@Test
	fun settingsAreStored() {
		val app = ApplicationProvider.getApplicationContext<App>()
		// Rows are inserted before the activity starts, so the controls and auto-login lists can
		// show the single control user.
		val db = (app.generatedComponent() as CyvazoSingletonComponent).database.get()
		runBlocking {
			db.getDravarenControlDao().insert(DravarenControlEntity("Home", "dev-1", "prod-1", null, null, null, "fp"))
			// The user is tied to the control by the device id dev-1; the auto-login id checked at
			// the end joins the two.
			db.getControlUserDao().insert(ControlUserEntity("anna", "pw", "dev-1", null, false))
		}
		// Each call reads a fresh snapshot of the stored settings.
		fun settings() = runBlocking { app.cyvazoSettings.getData().first() }
		val activity = startSettled()
		val nav = activity.findNavController(R.id.nav_host_fragment)
		nav.navigate(R.id.controlsFragment, bundleOf("autoLoginControl" to null))
		poll { (activity.currentFragment() as? ControlsFragment)?.view }.findViewById<View>(R.id.toolbar_end_icon).performClick()
		val screen = poll(200) { activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment as? AppSettingsFragment }
		val view = poll(200) { screen.view }

		// Switching on skip PIN is stored as autoLogin.
		view.findViewById<AbusSwitch>(R.id.skipPinSwitch).isChecked = true
		poll(200) { settings().takeIf { it.autoLogin } }
		poll(200) { screen.viewModel.state.value.takeIf { it.skipPin } } // the screen shows it before the next switch
		view.findViewById<AbusSwitch>(R.id.biometricAuthSwitch).isChecked = true
		poll(200) { settings().takeIf { it.biometricAuth && !it.autoLogin } } // only one of the two
		// The screen writes the stored name back into the field on each state; the done action reads the field later.
		poll(200) { screen.viewModel.state.value.takeIf { it.biometric && !it.skipPin } }
		// Runs pending UI work, so the screen's write-back of the stored name happens before the
		// text is typed and cannot overwrite it.
		ShadowLooper.idleMainLooper()

		// The done action triggers saving of the field's text.
		view.findViewById<AbusInputField>(R.id.name).getInputView().run { setText("Eve"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
		poll(200) { settings().takeIf { it.username == "Eve" } }

		// A one-byte file under filesDir; savePhoto stores its path as headerImage.
		val photo = File(app.filesDir, "header.jpg").apply { writeBytes(byteArrayOf(1)) }
		screen.viewModel.savePhoto(photo.path)
		poll(200) { settings().takeIf { it.headerImage == photo.path } }
		// The info view hides once a header photo is stored.
		poll(200) { view.findViewById<View>(R.id.imageInfo).takeIf { it.visibility == View.GONE } }

		poll(200) { view.findViewById<View>(R.id.autologinContainer).takeIf { it.visibility == View.VISIBLE } }.performClick()
		// The list must hold exactly one row, the seeded user, before that row is clicked.
		poll(200) { activity.findViewById<RecyclerView>(R.id.autoLoginSystems)?.takeIf { nav.currentDestination?.id == R.id.autologinFragment && it.childCount == 1 } }
			.getChildAt(0).performClick()
		// The composite id is the device id, a slash, then the username.
		assertEquals("dev-1/anna", poll(200) { settings().autoLoginCompositeId })
	}

	@Test
	fun aTestsOwnPurchaseShowsItsPlanAndManageLink() {
		val activity = startSettled()
		// Billing answers unpaid here: the test hands the client a monthly purchase made yesterday.
		val bought = ZonedDateTime.now().minusDays(1)
		val client = activity.viewModel.billingClient
		@Suppress("UNCHECKED_CAST")
		val state = client.javaClass.getDeclaredField("state").apply { isAccessible = true }.get(client) as MutableStateFlow<BillingState>
		// Two empty lists, then a purchase whose purchaseTime is yesterday in epoch milliseconds,
		// then details with price 9 EUR and period P1M, one month.
		state.value = BillingState(emptyList(), emptyList(),
			Purchase("""{"productId":"wlx_pp_monthly_subscr_1","purchaseTime":${bought.toInstant().toEpochMilli()},"autoRenewing":true,"purchaseState":1,"purchaseToken":"t"}""", "s"),
			SkuDetails("""{"productId":"wlx_pp_monthly_subscr_1","type":"subs","price":"9 EUR","price_amount_micros":9000000,"price_currency_code":"EUR","subscriptionPeriod":"P1M","title":"t","description":"d"}"""))
		activity.findNavController(R.id.nav_host_fragment).navigate(R.id.controlsFragment, bundleOf("autoLoginControl" to null))
		poll { (activity.currentFragment() as? ControlsFragment)?.view }.findViewById<View>(R.id.toolbar_end_icon).performClick()
		val view = poll(200) { (activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment as? AppSettingsFragment)?.view }
		poll(200) { view.findViewById<View>(R.id.subscriptionInfoHolder).takeIf { it.visibility == View.VISIBLE } }
		// The plan text is the price, a slash, then the month period string.
		assertEquals("9 EUR / " + activity.getString(R.string.price_period_month), view.findViewById<AbusInputField>(R.id.subscriptionPlanInfo).inputValue)
		// The next payment is the purchase time plus the one-month period, formatted as
		// day.month.year.
		assertEquals(bought.plusMonths(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), view.findViewById<AbusInputField>(R.id.nextPayment).inputValue)
		view.findViewById<View>(R.id.manageSubscriptionButton).performClick()
		// Manage starts an activity whose data URL carries the product id and the app package.
		assertEquals("https://play.google.com/store/account/subscriptions?sku=wlx_pp_monthly_subscr_1&package=com.bravenex.wapploxx.cyvazo",
			shadowOf(activity).nextStartedActivity.dataString)
	}
}
