package com.bravenex.wapploxx.cyvazo.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.nav.CyvazoSingletonComponent
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Instant

/**
 * The app starts from its launcher activity into the init screen; with no
 * Play service here billing answers unavailable (not logged in to Play), so the gate sends it to the
 * subscription intro behind its not-logged-in dialog.
 * Run alone (`mvn -B test -Dtest=StartTest`) it is the README's start command: it prints where the
 * app stands and writes target/screens/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    private fun destination(activity: MainActivity) = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    // The remote-config fetch fails on background threads; its listener then starts billing.
    private fun gateDialog(activity: MainActivity): Any? {
        for (i in 0 until 100) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
            activity.supportFragmentManager.findFragmentByTag("subscription_product_unavailable")?.let { return it }
        }
        return null
    }

    @Test
    fun startsBehindTheSubscriptionGate() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = gateDialog(activity)
        assertNotNull(dialog)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.subscriptionFragment, destination(activity))
        // The not-logged-in message, not the "not supported" one that shares the dialog's tag.
        val found = ArrayList<android.view.View>()
        (dialog as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView
            .findViewsWithText(found, activity.getString(R.string.subscription_not_logged_in_dialog_message), android.view.View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // The gate's dialog has a window of its own: drawn over the screen, centred.
        (dialog as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView.let {
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        File("target/screens").mkdirs()
        File("target/screens/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Start: ${activity.resources.getResourceEntryName(destination(activity)!!)}, dialog ${dialog.tag}; screen in target/screens/start.png")
    }

    /** The home routing the gate leads to once subscribed: PIN note, PIN prompt, add control, controls. */
    @Test
    fun homeRoutingFollowsTheStoredState() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<App>()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start's billing answer settles first (it sends an unpaid start to the intro).
        assertNotNull(gateDialog(activity))
        suspend fun route(): Int? {
            activity.viewModel.navigateToSubscribedScreens(activity)
            ShadowLooper.idleMainLooper()
            return destination(activity)
        }
        // A fresh install gets the PIN note, which opens the GDPR note over it until that is accepted.
        assertEquals(R.id.gdprNoteFragment, route())
        assertNotNull(activity.findNavController(R.id.nav_host_fragment).getBackStackEntry(R.id.appPinNoteFragment))
        app.cyvazoSettings.edit { copy(pin = "abc123!", autoLogin = false) }
        assertEquals(R.id.askPinFragment, route())
        app.cyvazoSettings.edit { copy(autoLogin = true) }
        assertEquals(R.id.addControlFragment, route())
        val database = (app.generatedComponent() as CyvazoSingletonComponent).database.get()
        database.getDravarenControlDao().insert(DravarenControlEntity("Home", "dev-1", "prod-1", null, "key", "token", "fp"))
        database.getControlUserDao().insert(ControlUserEntity("anna", "pw", "dev-1", null, true, Instant.now(), true))
        assertEquals(R.id.controlsFragment, route())
    }

    /** A view model's navigation that comes while the activity is recreated (a rotation) waits for the new one. */
    @Test
    fun navigationAskedForDuringRecreationRunsInTheNewActivity() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val old = controller.get()
        var ranOn: NavController? = null
        // Added before onCreate, this observer hears ON_DESTROY after the activity's collector has stopped.
        old.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) old.appNavigator.navigate { ranOn = it }
        })
        controller.setup().recreate()
        ShadowLooper.idleMainLooper()
        assertSame(controller.get().findNavController(R.id.nav_host_fragment), ranOn)
    }
}
