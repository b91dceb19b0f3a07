package app.dialogs

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Navigation asked for by view models: each request waits in [requests] until MainActivity runs
 * it on the current NavController.
 */
class AppNavigator {
	private val mutableRequests = MutableSharedFlow<(NavController) -> Unit>(
		extraBufferCapacity = 16,
		onBufferOverflow = BufferOverflow.DROP_OLDEST
	)
	val requests: SharedFlow<(NavController) -> Unit> = mutableRequests

	fun navigate(request: (NavController) -> Unit) {
		mutableRequests.tryEmit(request)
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
