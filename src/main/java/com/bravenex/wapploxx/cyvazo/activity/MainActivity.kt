/*
 * Hosts the navigation graph and bottom navigation bar, routing menu taps to the NavController and
 * setting tab visibility from the view model's state. A fragment lifecycle callback counts resumed
 * camera screens to switch between sensor and portrait orientation, and reports each created
 * fragment's class name to analytics. Navigation requests from the injected navigator are applied
 * to the current NavController, and remote config is fetched and then handed to its applier. A
 * logout event is posted when the activity stops, unless the shared suppressLogout flag is set,
 * and after a minute without input.
 */
package com.bravenex.wapploxx.cyvazo.activity

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.analytics2.AnalyticsManager
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerFragment
import com.bravenex.wapploxx.cyvazo.screen.history.CameraVideoHistoryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.nav.NavDirections
import org.greenrobot.eventbus.EventBus
import app.events.LogoutEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLog
import mainui.BaseActivity
import mainui.BottomNavVisibilityListener
import app.billing.HomeTabSetupTask
import app.billing.RemoteConfigApplier
import cyvazo.settings.CyvazoSettings
import kotlinx.serialization.json.Json
import app.billing.NavMenuSyncListener
import androidx.navigation.ui.NavigationUI
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import app.dialogs.NavigationRequest
import java.lang.ref.WeakReference

class MainActivity : BaseActivity() {

    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var cyvazoSettings: CyvazoSettings

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var json: Json

    /**
     * Holds the pending inactivity timer, so each interaction can cancel the previous timer before
     * starting a new one. Only the most recent timer can reach its logout.
     */
    var inactivityJob: Job? = null

    val viewModel by viewModels<MainActivityViewModel>()

    companion object {
        // Lives in the companion object, so it is shared by every instance. While it is true,
        // onStop posts no logout. The inactivity timer sets it back to false after posting its own
        // logout.
        var suppressLogout = false
    }

    // Allows rotation while a camera screen is shown and locks back to portrait otherwise
    private val backStackListener = object : FragmentManager.FragmentLifecycleCallbacks() {

        // Number of counted camera fragments currently resumed. Pause decrements it for the same
        // fragments that resume increments.
        var lockCount = 0

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            // A CamerasPagerFragment opened with hideControls set (inside a lock screen) is not counted, so it stays
            // in portrait.
            if ((f is CamerasPagerFragment && !f.navArgs.hideControls) ||
                f is CameraVideoHistoryFragment
            ) {
                // Example: the pager resumes (count 1), then the history screen resumes (count 2).
                // Pausing the pager leaves 1, so sensor rotation stays on.
                lockCount++
            }
            // This check also runs for fragments that are not counted, so any fragment resuming
            // while the count is positive re-applies sensor orientation.
            if (lockCount > 0) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            if ((f is CamerasPagerFragment && !f.navArgs.hideControls) ||
                f is CameraVideoHistoryFragment
            ) {
                lockCount--
            }
            // Any count at or below zero restores portrait.
            if (lockCount <= 0) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        override fun onFragmentCreated(
            fm: FragmentManager,
            f: Fragment,
            savedInstanceState: Bundle?,
        ) {
            // The simple class name is passed as both arguments. Because registration is
            // recursive, nested fragments are reported too.
            analyticsManager.logScreenName(f.javaClass.simpleName, f.javaClass.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        dialogManager.activity = this
        window.setBackgroundDrawableResource(R.color.abus_white)

        // On API 30 and later, content is drawn behind the system bars with
        // setDecorFitsSystemWindows. Older versions get a comparable layout from the stable,
        // fullscreen and hide-navigation layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_nav)
        // Navigates to the destination whose id matches the tapped menu item.
        bottomNav.setOnItemSelectedListener { NavigationUI.onNavDestinationSelected(it, navController) }
        // The bar is held through a WeakReference, so this listener, which the NavController
        // keeps, does not by itself keep the view alive.
        navController.addOnDestinationChangedListener(
            NavMenuSyncListener(
                WeakReference(bottomNav),
                navController,
                this
            )
        )

        navController.addOnDestinationChangedListener(
            BottomNavVisibilityListener(
                WeakReference(bottomNav)
            )
        )

        bottomNav.setOnItemSelectedListener { NavigationUI.onNavDestinationSelected(it, navController) }
        navController.addOnDestinationChangedListener(
            NavMenuSyncListener(
                WeakReference(bottomNav),
                navController,
                this
            )
        )

        // Each request is a function of a NavController. The host is looked up again for every
        // request so that it acts on the controller currently attached.
        lifecycleScope.launchWhenCreated {
            appNavigator.requests.collect {
                val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                it.invoke(navHost.navController)
            }
        }

        // Passing true makes the callbacks fire for child fragments as well.
        supportFragmentManager.registerFragmentLifecycleCallbacks(backStackListener, true)

        val bottomNavView = findViewById<BottomNavigationView>(R.id.bottom_nav)
        lifecycleScope.launch {
            viewModel.state.collect {
                // Re-applied on every state emission, so tab visibility always follows the latest
                // view model state.
                bottomNavView.menu.findItem(R.id.controlDetailsFragment).isVisible = it.detailTabVisible
                bottomNavView.menu.findItem(R.id.camerasGridFragment).isVisible = it.camerasTabVisible
                bottomNavView.menu.findItem(R.id.logsFragment).isVisible = it.logsTabVisible
            }
        }

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Cached values younger than 3600 seconds are used instead of fetching again.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Binding the listener to this activity ties it to the activity's lifecycle. The applier
        // runs whether or not the fetch succeeded, and it receives the task so it can tell which
        // happened.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (!task.isSuccessful) {
                Log.w("MainActivity", "Remote config fetch failed: ${remoteConfig.info.lastFetchStatus}")
            }
            lifecycleScope.launch { RemoteConfigApplier.applyRemoteConfig(task, remoteConfig, this@MainActivity) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration made in onCreate.
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(backStackListener)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first creation.
        lifecycleScope.launch { HomeTabSetupTask.setHome(this@MainActivity) }
    }

    override fun onStop() {
        super.onStop()
        if (!suppressLogout) {
            // Any stop, including going to the background, logs out unless a caller has set
            // suppressLogout first.
            eventBus.post(LogoutEvent())
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()

        // Log out after a minute without user interaction
        inactivityJob?.cancel()
        inactivityJob = lifecycleScope.launch {
            delay(60_000)
            AppLog.log("Inactive logout!")
            eventBus.post(LogoutEvent())
            suppressLogout = false
            // True only when the current destination's direct parent graph is the logged-in graph.
            // In that case the user is sent to the controls destination.
            val topLevel = findNavController(R.id.nav_host_fragment).currentDestination?.parent?.id == R.id.loggedInGraph
            if (topLevel) {
                appNavigator.navigate(
                    NavigationRequest(
                        NavDirections.ActionGlobalControlsFragment(null),
                        null
                    )
                )
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false when the back stack has nothing to pop.
        return findNavController(R.id.nav_host_fragment).navigateUp()
    }
}
