/*
 * Suspend callback that puts a loaded DravarenControlEntity into the view model's current
 * controlWithUser, replacing only its controlEntity.
 */
package app.details

import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity

class DravarenControlContinuation(
    private val viewModel: ControlDetailsViewModel
) : suspend (DravarenControlEntity) -> Unit {
    override suspend fun invoke(controlEntity: DravarenControlEntity) {
        viewModel.updateState {
            // The nested copy keeps the user and other fields of controlWithUser.
            copy(
                controlWithUser = viewModel.state.value.controlWithUser.copy(
                    controlEntity = controlEntity
                )
            )
        }
    }
}
