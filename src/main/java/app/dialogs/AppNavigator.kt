package app.dialogs

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Navigation asked for by view models: each request waits in [requests] until MainActivity runs
 * it on the current NavController, also while no activity collects them, as during recreation.
 */
class AppNavigator {
	private val mutableRequests = Channel<(NavController) -> Unit>(Channel.UNLIMITED)
	val requests: Flow<(NavController) -> Unit> = mutableRequests.receiveAsFlow()

	fun navigate(request: (NavController) -> Unit) {
		mutableRequests.trySend(request)
	}

	fun navigate(directions: NavDirections, extras: Navigator.Extras? = null) =
		navigate(NavigationRequest(directions, extras))

	fun showDialog(directions: NavDirections) = navigate(directions)

	fun popBackStack() = navigate { it.popBackStack() }

	fun navigateBack() = popBackStack()

	fun navigateUp() = navigate { it.navigateUp() }

	/** Pops [count] destinations off the back stack. */
	fun back(count: Int) = navigate { controller -> repeat(count) { controller.popBackStack() } }
}
