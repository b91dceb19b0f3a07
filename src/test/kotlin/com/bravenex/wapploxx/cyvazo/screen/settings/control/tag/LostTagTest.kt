/*
 * Robolectric test of a lost-tag report against a StandInCentral holding user anna. It opens the
 * control settings with a control and user passed as the argument. It taps the delete-tag button,
 * continues on the next screen and confirms the dialog. It then checks that the central marked the
 * user lost, that the auth token is cleared, and that the control settings show the success info
 * dialog.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.control.tag

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.nav.CyvazoSingletonComponent
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import com.bravenex.wapploxx.cyvazo.activity.poll
import com.bravenex.wapploxx.cyvazo.activity.startSettled
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.StandInCentral

/** Lost tag: confirm, login, PUT /v1/users/{id}/lost, logout, back to the control settings. */
@RunWith(RobolectricTestRunner::class)
class LostTagTest {

	/**
	 * Each test instance starts its own central with user 7, anna, password Secret1!; the After
	 * method stops it.
	 */
	private val central = StandInCentral(name = "Office").apply { users += StandInCentral.User(7, "anna", "Secret1!") }.start()

	@After
	fun stop() = central.stop()


	@Test
	fun aLostTagReportReachesTheCentral() {
		// Set before the activity starts: the local address with the central's port, and
		// fingerprint fp-2, which matches the control.
		System.setProperty("edge.tunnel.acms", "127.0.0.1:${central.port}")
		System.setProperty("edge.fingerprint.dev-2", "fp-2")
		// The component is kept to read the authorization interceptor after the report.
		val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as CyvazoSingletonComponent
		val control = DravarenControlEntity("Office", "dev-2", "prod-2", null, "sk", "sct", "fp-2")
		// These entities are not inserted into the database; they reach the screen only through
		// the navigation argument.
		val anna = ControlUserEntity("anna", "Secret1!", "dev-2", null, false)
		val activity = startSettled()
		// The start settles first: the billing gate's answer dismisses the dialogs open before it.
		poll { activity.supportFragmentManager.findFragmentByTag("subscription_product_unavailable") }
		val nav = activity.findNavController(R.id.nav_host_fragment)
		// Polls until the navigation sits on the given destination and the primary fragment has a
		// view.
		fun screen(id: Int): Fragment = poll { activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment?.takeIf { nav.currentDestination?.id == id && it.view != null } }
		nav.navigate(R.id.controlSettingsFragment, bundleOf("controlWithUser" to ControlWithUser(control, anna)))
		screen(R.id.controlSettingsFragment).requireView().findViewById<View>(R.id.controlDeleteTagBtn).performClick()
		screen(R.id.ralriNorFragment).requireView().findViewById<View>(R.id.continueBtn).performClick()
		// Lets the confirmation dialog show before its positive button is taken from the latest
		// dialog.
		ShadowLooper.idleMainLooper()
		(ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

		// The central flags user 7 lost once it receives the report.
		poll { central.users[0].takeIf { it.lost } }
		// logged out, then back to the control settings with the success note
		screen(R.id.controlSettingsFragment)
		// A null token shows that the logout after the report ran.
		assertNull(component.authorizationInterceptor.get().authToken)
		val dialog = poll { activity.supportFragmentManager.findFragmentByTag("InfoDialog") as DialogFragment? }
		// The info dialog's message must equal the action_tag_success string.
		assertEquals(activity.getString(R.string.action_tag_success), dialog.requireDialog().findViewById<TextView>(android.R.id.message).text.toString())
	}
}
