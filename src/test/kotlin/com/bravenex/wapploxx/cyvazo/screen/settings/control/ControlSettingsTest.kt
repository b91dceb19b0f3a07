/*
 * Robolectric test of a stored control's settings. It runs against a StandInCentral on a local
 * port holding user anna. The control and user are seeded in the database, and the screen is
 * opened from the first row of the controls list. The test then turns off password remembering,
 * copies the share code to the clipboard, changes the password on the central and deletes the
 * user. After each step it checks the stored row or the central's user list.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.control

import com.bravenex.wapploxx.cyvazo.activity.poll
import com.bravenex.wapploxx.cyvazo.activity.startSettled
import android.view.View
import de.bravenex.styles.widget.AbusSwitch
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.nav.CyvazoSingletonComponent
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import de.bravenex.styles.widget.AbusInputField
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.StandInCentral

/** Control settings: remember password, share, change the password on the central, delete user. */
@RunWith(RobolectricTestRunner::class)
class ControlSettingsTest {

	/**
	 * Each test instance starts its own central with user 7, anna, password Secret1!; the After
	 * method stops it.
	 */
	private val central = StandInCentral(name = "Office").apply { users += StandInCentral.User(7, "anna", "Secret1!") }.start()

	@After
	fun stop() = central.stop()


	@Test
	fun settingsOfAStoredControl() {
		// Set before the activity starts: the local address with the central's port, and
		// fingerprint fp-2, which matches the stored control.
		System.setProperty("edge.tunnel.acms", "127.0.0.1:${central.port}")
		System.setProperty("edge.fingerprint.dev-2", "fp-2")
		val db = (ApplicationProvider.getApplicationContext<App>().generatedComponent() as CyvazoSingletonComponent).database.get()
		val control = DravarenControlEntity("Office", "dev-2", "prod-2", null, "sk", "sct", "fp-2")
		val anna = ControlUserEntity("anna", "Secret1!", "dev-2", null, false)
		runBlocking { db.getDravarenControlDao().insert(control); db.getControlUserDao().insert(anna) }
		// Returns the current stored row for anna on dev-2, or null once it is deleted.
		fun stored() = runBlocking { db.getControlUserDao().getByControlAndUser("anna", "dev-2").first() }
		val activity = startSettled()
		val nav = activity.findNavController(R.id.nav_host_fragment)
		// Polls until the navigation sits on the given destination and the primary fragment has a
		// view.
		fun screen(id: Int): Fragment = poll { activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment?.takeIf { nav.currentDestination?.id == id && it.view != null } }
		// Clicks a button on the control settings screen and waits for the destination it leads
		// to.
		fun open(button: Int, id: Int) = (screen(R.id.controlSettingsFragment).requireView().findViewById<View>(button).performClick()).let { screen(id) }
		// from the controls list, by the row's settings button
		nav.navigate(R.id.controlsFragment, bundleOf("autoLoginControl" to null))
		poll { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.controls_list)?.getChildAt(0) }.findViewById<View>(R.id.edit_btn).performClick()

		// Turning off the switch clears the stored password to null.
		screen(R.id.controlSettingsFragment).requireView().findViewById<AbusSwitch>(R.id.controlPasswordSwitch).isChecked = false
		poll { stored()?.takeIf { it.password == null } }

		val share = open(R.id.controlShareBtn, R.id.shareAccessFragment).requireView()
		val copied = share.findViewById<View>(R.id.share_access_copied)
		assertEquals(View.INVISIBLE, copied.visibility)
		// the copy button works once the QR code exists: the code goes to the clipboard, and the label shows
		val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
		// The click is repeated each round; ifBlank turns an empty clip into null, so polling goes
		// on until real text is copied.
		poll { share.findViewById<View>(R.id.share_access_copy_btn).performClick(); clipboard.primaryClip?.getItemAt(0)?.text?.ifBlank { null } }
		assertEquals(View.VISIBLE, copied.visibility)
		// Back to the control settings, where open expects to find its buttons.
		nav.popBackStack()

		val change = open(R.id.controlChangePasswordBtn, R.id.changePasswordFragment).requireView()
		change.findViewById<AbusInputField>(R.id.changePasswordCurrentPasswordInput).getInputView().setText("Secret1!")
		change.findViewById<AbusInputField>(R.id.changePasswordNewPasswordInput).getInputView().setText("Better2?")
		change.findViewById<AbusInputField>(R.id.changePasswordReenterPasswordInput).getInputView().setText("Better2?")
		// Lets the typed passwords reach the screen before the save icon is tapped.
		ShadowLooper.idleMainLooper()
		change.findViewById<View>(R.id.toolbar_end_icon).also { assertTrue(it.isShown) }.performClick()
		// The central's copy changes first, then the stored row follows with the new password.
		poll { central.users[0].takeIf { it.password == "Better2?" } }
		assertEquals("Better2?", poll { stored()?.password })
		nav.popBackStack()

		screen(R.id.controlSettingsFragment).requireView().findViewById<View>(R.id.deleteControlBtn).performClick()
		poll { nav.currentDestination?.takeIf { it.id != R.id.controlSettingsFragment } } // deleted, then back
		// Deletion removes the user row, so stored returns null.
		assertNull(stored())
	}
}
