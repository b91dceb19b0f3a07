/*
 * Seeds the app's database with one control, two users and their usage counts, puts a padded name
 * into settings, then drives the controls screen inside a settled activity. Checks that the rows
 * come in usage order, that the greeting is trimmed, that clicking a user with no stored password
 * opens a password dialog without navigating, and that navigating with an autoLoginControl for a
 * user with a stored password reaches the details screen.
 */
package com.bravenex.wapploxx.cyvazo.screen.controls

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.nav.CyvazoSingletonComponent
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import com.bravenex.wapploxx.cyvazo.activity.poll
import com.bravenex.wapploxx.cyvazo.activity.startSettled
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The controls list, most used user first, greeting from settings, opening a control. */
@RunWith(RobolectricTestRunner::class)
class ControlsListTest {


	@Test
	fun listsOpensAndAutoLogsIn() {
		val app = ApplicationProvider.getApplicationContext<App>()
		// The rows are written to the database reached through the app's generated singleton
		// component, before the activity starts.
		val db = (app.generatedComponent() as CyvazoSingletonComponent).database.get()
		val control = DravarenControlEntity("Home", "dev-1", "prod-1", null, null, null, "fp")
		// anna has a stored password; bob (inserted below) has none, and the click test relies on
		// that difference.
		val anna = ControlUserEntity("anna", "pw", "dev-1", null, false)
		runBlocking {
			db.getDravarenControlDao().insert(control)
			db.getControlUserDao().insert(anna)
			db.getControlUserDao().insert(ControlUserEntity("bob", null, "dev-1", null, false))
			// Usage keys are "device/user": three updates for bob against one for anna, and the
			// list is then expected to show bob above anna.
			repeat(3) { db.getUsageHistoryDao().insertOrUpdate("dev-1/bob", LocalDate.now()) }
			db.getUsageHistoryDao().insertOrUpdate("dev-1/anna", LocalDate.now())
			// The leading and trailing spaces are there so the title check can show the name
			// trimmed to "Eve".
			app.cyvazoSettings.edit { copy(username = " Eve ") }
		}
		val activity = startSettled()
		val nav = activity.findNavController(R.id.nav_host_fragment)
		// A null autoLoginControl only opens the list; no user is logged in automatically.
		nav.navigate(R.id.controlsFragment, bundleOf("autoLoginControl" to null))
		// poll's result is the RecyclerView, returned only once both user rows are attached.
		val list = poll { activity.findViewById<RecyclerView>(R.id.controls_list)?.takeIf { it.childCount == 2 } }
		fun name(i: Int) = list.getChildAt(i).findViewById<TextView>(R.id.username).text.toString()
		assertEquals(listOf("bob", "anna"), listOf(name(0), name(1)))
		assertEquals("Eve", poll { activity.findViewById<TextView>(R.id.controls_title_name).text?.toString()?.takeIf { it == "Eve" } })

		list.getChildAt(0).performClick() // bob has no stored password: asked for it
		assertNotNull(poll { activity.supportFragmentManager.findFragmentByTag("PasswordDialog") })
		assertEquals(R.id.controlsFragment, nav.currentDestination?.id)

		// Navigating to the same screen again, this time with anna's control and user, is expected
		// to log her in and move on to the details screen.
		nav.navigate(R.id.controlsFragment, bundleOf("autoLoginControl" to ControlWithUser(control, anna)))
		poll { nav.currentDestination?.takeIf { it.id == R.id.controlDetailsFragment } }
	}
}
