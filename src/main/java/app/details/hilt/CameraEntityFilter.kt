/*
 * Sits between a flow of LoggedInViewModel.State and a downstream collector. On each state it
 * emits that state's cameras whose wapploxxId equals the entity id held by the fragment's details
 * view model at that moment.
 */
package app.details.hilt

import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.screen.details.wapploxx.WapploxxDetailsFragment
import app.details.LoggedInViewModel
import kotlinx.coroutines.flow.FlowCollector

class CameraEntityFilter<T>(
    private val downstream: FlowCollector<T>,
    private val fragment: WapploxxDetailsFragment
) : FlowCollector<LoggedInViewModel.State> {
    // Passes on only the cameras assigned to the shown Wapploxx
    override suspend fun emit(value: LoggedInViewModel.State) {
        // The filtered list is cast to T without a check, so T has to be the list type the
        // downstream collector expects.
        downstream.emit(
            value.cameras.filter { it.wapploxxId == fragment.detailsViewModel.wapploxx.entityId } as T
        )
    }

}
