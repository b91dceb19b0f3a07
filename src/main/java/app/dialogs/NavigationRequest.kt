/*
 * Wraps a navigation action as a function of NavController, so AppNavigator can queue it and run
 * it later.
 */
package app.dialogs

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator

/** Navigates to [directions], with shared-element [extras] when given. */
class NavigationRequest(
	private val directions: NavDirections,
	private val extras: Navigator.Extras?
) : (NavController) -> Unit {
	override fun invoke(controller: NavController) {
		// Null extras take the overload without extras.
		if (extras != null) controller.navigate(directions, extras) else controller.navigate(directions)
	}
}
