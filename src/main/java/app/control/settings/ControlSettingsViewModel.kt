/*
 * Holds the settings screen state for one control and user pair. It starts from the
 * ControlWithUser handed in through the assisted factory, then keeps the user part in step with
 * the database. Extension functions in this package read the username and deviceId from the
 * current state and pass them to the update or delete use case.
 */
package app.control.settings

import androidx.lifecycle.viewModelScope
import app.dialogs.AppNavigator
import app.fragment.base.ControlRepository
import app.dao.ControlUserDao
import app.screen.StateHolder
import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ControlSettingsViewModel @AssistedInject constructor(
    @Assisted controlWithUser: ControlWithUser,
    val controlUserRepo: ControlRepository<ControlUserDao>,
    val updateUseCase: UpdateControlUserUseCase,
    val deleteUseCase: DeleteControlUserUseCase,
    val appNavigator: AppNavigator,
) : StateHolder<ControlSettingsViewModel.State>(
    State(
        controlEntity = controlWithUser.controlEntity,
        userEntity = controlWithUser.userEntity,
    )
) {

    init {
        // The keys are read once, when collection starts. Each non-null row replaces userEntity,
        // while null emissions are skipped, so the last known user stays shown.
        viewModelScope.launch {
            (controlUserRepo.dataSource as ControlUserDao).getByControlAndUser(state.value.userEntity.username, state.value.userEntity.deviceId)
                .flowOn(controlUserRepo.dispatcher)
                .collect { controlUserEntity ->
                    if(controlUserEntity != null) {
                        updateState {
                            copy(
                                userEntity = controlUserEntity
                            )
                        }
                    }
                }
        }
    }

    data class State(
        val controlEntity: DravarenControlEntity,
        val userEntity: ControlUserEntity,
    )

    @AssistedFactory
    interface Factory {
        /**
         * Only ControlWithUser comes from the caller; Dagger supplies the other constructor
         * arguments.
         */
        fun create(@Assisted controlWithUser: ControlWithUser): ControlSettingsViewModel
    }
}
