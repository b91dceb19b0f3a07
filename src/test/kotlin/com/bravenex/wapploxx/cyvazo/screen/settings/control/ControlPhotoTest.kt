/*
 * Robolectric test of the control settings photo. It seeds a control and its user, grants storage
 * read permission and registers four bytes under a content URI. It opens the control settings with
 * both entities as the argument and taps the image, then picks the library entry in the dialog. It
 * answers the resulting pick intent with that URI, then checks the stored photo path, the copied
 * bytes and which image views show.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.control

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.nav.CyvazoSingletonComponent
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.bravenex.wapploxx.cyvazo.activity.poll
import com.bravenex.wapploxx.cyvazo.activity.startSettled
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Control settings photo: a picture picked from the library is copied, stored for the user and shown. */
@RunWith(RobolectricTestRunner::class)
class ControlPhotoTest {


	@Test
	fun aPickedPictureBecomesTheUsersPhoto() {
		val app = ApplicationProvider.getApplicationContext<App>()
		val db = (app.generatedComponent() as CyvazoSingletonComponent).database.get()
		val control = DravarenControlEntity("Office", "dev-2", "prod-2", null, "sk", "sct", "fp-2")
		val anna = ControlUserEntity("anna", "Secret1!", "dev-2", null, false)
		// Both rows go in before the activity starts; the screen later writes the photo path into
		// anna's stored row.
		runBlocking { db.getDravarenControlDao().insert(control); db.getControlUserDao().insert(anna) }
		// The permission is granted up front, so the pick runs without a permission prompt.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
		val picked = Uri.parse("content://media/external/images/media/42")
		val bytes = byteArrayOf(1, 2, 3, 4)
		// The contentResolver serves these bytes for the URI, and the copy is compared with them
		// below.
		shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(bytes))
		val activity = startSettled()
		// The start settles first: the billing gate's answer dismisses the dialogs open before it.
		poll { activity.supportFragmentManager.findFragmentByTag("subscription_product_unavailable") }
		val nav = activity.findNavController(R.id.nav_host_fragment)
		// The argument pairs the control with its user, so the screen opens straight on them
		// without the controls list.
		nav.navigate(R.id.controlSettingsFragment, bundleOf("controlWithUser" to ControlWithUser(control, anna)))
		val screen = poll { activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment?.view }

		screen.findViewById<View>(R.id.controlImageContainer).performClick()
		// The picker is an AlertDialog inside a DialogFragment tagged AlertDialog.
		val picker = poll { (activity.supportFragmentManager.findFragmentByTag("AlertDialog") as DialogFragment?)?.dialog as AlertDialog? }
		picker.listView.performItemClick(null, 1, 1) // the library
		val pick = shadowOf(activity).nextStartedActivityForResult
		assertEquals(Intent.ACTION_PICK, pick.intent.action)
		// Delivers RESULT_OK with the picked URI as the result for the recorded pick request.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))

		// Polls until anna's row on dev-2 has a photo path.
		val path = poll { runBlocking { db.getControlUserDao().getByControlAndUser("anna", "dev-2").first()?.photoPath } }
		// The stored file holds a copy of the picked content, byte for byte.
		assertArrayEquals(bytes, File(path).readBytes())
		poll { screen.findViewById<View>(R.id.deviceSettingsImage).takeIf { it.visibility == View.VISIBLE } }
		assertEquals(View.GONE, screen.findViewById<View>(R.id.deviceSettingsNoImageText).visibility)
		// MainActivity.suppressLogout is static state, so it is set back to false and the next
		// test does not inherit it.
		MainActivity.suppressLogout = false
	}
}
