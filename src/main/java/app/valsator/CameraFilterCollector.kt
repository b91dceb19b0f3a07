package app.valsator

import app.details.LoggedInViewModel
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.screen.details.valsator.ValsatorDetailsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters all cameras for those only attached to the requested Valsator.
 */
class CameraFilterCollector<T>(
	private val upstream: FlowCollector<List<CameraEntity>>,
	private val fragment: ValsatorDetailsFragment
) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		// Every value must be a LoggedInViewModel.State, or the cast throws. Downstream
		// receives only the filtered camera list, not the whole state.
		val filteredList = (value as LoggedInViewModel.State).cameras.filter { camera ->
			camera.wapploxxId == fragment.args.wapploxx.entityId
		}
		upstream.emit(filteredList)
	}

}
