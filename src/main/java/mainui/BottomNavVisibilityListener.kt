package mainui

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.ref.WeakReference

/**
 * Shows the bottom navigation only on the destinations that are its tabs. The view is held
 * weakly, so this listener does not keep it alive.
 */
class BottomNavVisibilityListener(
	private val bottomNavRef: WeakReference<BottomNavigationView>
) : NavController.OnDestinationChangedListener {
	override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
		val bottomNav = bottomNavRef.get() ?: return
		bottomNav.isVisible = bottomNav.menu.findItem(destination.id) != null
	}
}
