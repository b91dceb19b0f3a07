/*
 * Checks that a central found over mDNS can be added without a code. The test sets system
 * properties that list one discovered device and route the tunnel to a StandInCentral, then opens
 * the add-control sheet. It taps the first discovered entry and logs in as anna. Every wait goes
 * through poll, which steps the main looper until a value shows up or throws after its tries.
 */
package com.bravenex.wapploxx.cyvazo.screen.add

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.nav.CyvazoSingletonComponent
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.login.LoginFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.bravenex.wapploxx.cyvazo.activity.poll
import com.bravenex.wapploxx.cyvazo.activity.startSettled
import org.robolectric.RobolectricTestRunner
import standin.StandInCentral

/** A central found by mDNS shows in the add-control sheet; a tap logs in to it locally. */
@RunWith(RobolectricTestRunner::class)
class LocalDiscoveryTest {

	/**
	 * Started when JUnit creates the test instance and stopped by stop() after the test; it
	 * accepts only user 7, "anna" with "secret".
	 */
	private val central = StandInCentral(name = "Office").apply { users += StandInCentral.User(7, "anna", "secret") }.start()

	@After
	fun stop() = central.stop()


	@Test
	fun discoveredCentralLogsInLocally() {
		// Set before startSettled so they are in place from the activity's start; the entry
		// "prod-9:dev-9:Office" must yield deviceId dev-9, which the login arguments check below.
		System.setProperty("edge.mdns.devices", "prod-9:dev-9:Office")
		System.setProperty("edge.tunnel.acms", "127.0.0.1:${central.port}")
		System.setProperty("edge.fingerprint.dev-9", "fp-9")
		val activity = startSettled()
		val nav = activity.findNavController(R.id.nav_host_fragment)
		// Opens the sheet with firstTime = false.
		nav.navigate(R.id.addControlFragment, bundleOf("firstTime" to false))
		// 200 tries of about 25 ms each, until the discovered list has at least one row.
		val list = poll(200) { activity.findViewById<RecyclerView>(R.id.add_loxx_discovered_controls)?.takeIf { it.childCount > 0 } }
		list.getChildAt(0).performClick()
		poll(200) { nav.currentDestination?.takeIf { it.id == R.id.loginFragment } }
		val login = poll(200) { activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() as? LoginFragment }
		// The login received the Local argument, which carries the discovered scan result rather
		// than a scanned code.
		assertEquals("dev-9", (login.args.arg as LoginFragment.Arguments.Local).localScanResult.deviceId)
		login.viewModel.setState(login.viewModel.currentState.copy(username = "anna", password = "secret"))
		login.binding.continueBtn.performClick()
		// To the controls list, which opens the new control at once.
		poll(200) { nav.currentDestination?.takeIf { it.id == R.id.controlsFragment || it.id == R.id.controlDetailsFragment } }
		val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as CyvazoSingletonComponent
		val controls = runBlocking { component.database.get().getDravarenControlDao().getAllWithUsers().first() }
		// single picks the dev-9 control by its deviceId, and that control must have exactly one
		// user, anna.
		assertEquals("anna", controls.single { it.controlEntity.deviceId == "dev-9" }.userEntities.single().username)
	}
}
