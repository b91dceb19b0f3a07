/*
 * Backs the control details screen, whose state holds the control with its user plus the lock and
 * hotkey favorite caches. On creation it launches the two load continuations and follows the
 * control row from the DAO, putting each new entity into state. User actions go through two
 * methods: favorItem toggles a favorite on the repository dispatcher, and openWapploxx records the
 * first unlock on success. checkAppRatingDialog needs that recorded unlock before it allows the
 * rating prompt.
 */
package app.details

import androidx.lifecycle.viewModelScope
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import app.fragment.base.ControlRepository
import app.dao.DravarenControlDao
import app.screen.StateHolder
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.HotKeyEntity
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity
import com.bravenex.wapploxx.cyvazo.dto.AppSettings
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bravenex.wapploxx.cyvazo.dto.FavoriteHotkeyCache
import com.bravenex.wapploxx.cyvazo.dto.FavoriteLockCache
import com.garlenor.cyvazo.dto.DeviceType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import de.bravenex.styles.dialog.DialogMessage
import cyvazo.settings.CyvazoSettings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.Duration
import java.time.Instant
import app.result.ApiResult
import ui.dialog.DialogButton

/**
 * The initial state uses the injected control and two caches, each built with a true flag and an
 * empty list.
 */
class ControlDetailsViewModel @AssistedInject constructor(
    @Assisted controlWithUser: ControlWithUser,
    val dialogManager: DialogManager,
    val settings: CyvazoSettings,
    val appNavigator: AppNavigator,
    val wapploxxRepository: UsageHistoryRepository,
    val hotkeyRepository: GetHotkeysUseCase,
    val lockRepository: SystemRightsRepository,
    val sessionRepository: WapploxxRepository,
    val wapploxxController: OpenWapploxxUseCase,
    controlRepository: ControlRepository<DravarenControlDao>,
    val lockController: StatusWapploxxUseCase,
) :
    StateHolder<ControlDetailsViewModel.State>(
        State(
            controlWithUser,
            FavoriteLockCache(true, emptyList()),
            FavoriteHotkeyCache(true, emptyList())
        )
    ) {

    @AssistedFactory
    fun interface Factory {
        fun create(controlWithUser: ControlWithUser): ControlDetailsViewModel
    }

    /**
     * Both continuations and the DAO flow run in viewModelScope, so they start in parallel and are
     * cancelled with the view model.
     */
    init {
        viewModelScope.launch {
            LoadControlDetailsContinuation(this@ControlDetailsViewModel, controlWithUser)(this)
        }
        viewModelScope.launch {
            LoadControlLockContinuation(this@ControlDetailsViewModel, controlWithUser)(this)
        }
        // Follows the row for the initial deviceId only. The query runs on the repository
        // dispatcher, null emissions are dropped so the last control stays, and each entity
        // replaces controlEntity in state.
        controlRepository.controlDao.get(state.value.controlWithUser.controlEntity.deviceId)
            .flowOn(controlRepository.dispatcher)
            .filterNotNull()
            .onEach { control ->
                setState {
                    copy(
                        controlWithUser = controlWithUser.copy(controlEntity = control)
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    suspend fun checkAppRatingDialog(): Boolean {
        val appSettings: AppSettings = settings.getData().first()
        val lastShown = Instant.ofEpochMilli(appSettings.appRatingLastShownTimeMillis)
        val now = Instant.now()
        // toDays truncates, so 2 days and 23 hours counts as 2 and still blocks the prompt.
        val daysSinceLastShown = Duration.between(lastShown, now).toDays()
        // Only after a successful unlock, at most 3 times and at least 3 days apart
        if (!appSettings.wasLockUnlockedOnce || appSettings.appRatingShowCount >= 3 || daysSinceLastShown < 3L) {
            return false
        }
        // Example: unlocked once, count 1 and last shown 4 days ago passes, and the count becomes
        // 2. A count of Int.MAX_VALUE from assumeAppWasRated fails the check above before this
        // increment could overflow.
        settings.edit {
            copy(appRatingShowCount = appRatingShowCount + 1, appRatingLastShownTimeMillis = now.toEpochMilli())
        }
        return true
    }

    /**
     * Any entity other than a lock or hotkey entity is ignored, and both toggles run on
     * wapploxxRepository's dispatcher.
     */
    fun favorItem(entity: Any) {
        viewModelScope.launch {
            when (entity) {
                is WapploxxEntity -> {
                    withContext(wapploxxRepository.dispatcher) {
                        ToggleLockFavoredJob(wapploxxRepository, entity)()
                    }
                }
                is HotKeyEntity -> {
                    withContext(wapploxxRepository.dispatcher) {
                        ToggleHotkeyFavoredJob(wapploxxRepository, entity)()
                    }
                }
                else -> {}
            }
        }
    }

    fun openWapploxx(wapploxx: WapploxxEntity) {
        viewModelScope.launch {
            dialogManager.showProgressDialog(R.string.common_wait)
            val result = wapploxxController.openWapploxx(wapploxx)
            // The progress dialog is closed before either outcome is handled.
            dialogManager.dismissProgressDialog()

            // Any non-Success result shows an error whose text depends on whether the device is a
            // Cylinder, then returns before the unlock flag is set.
            if (result !is ApiResult.Success) {
                dialogManager.showMessageDialog(
                    title = null,
                    message = DialogMessage.Resources(
                        if (wapploxx.deviceType == DeviceType.Cylinder) R.string.central_lock_err
                        else R.string.central_valsator_err
                    ),
                    positiveButton = DialogButton(R.string.common_ok),
                    tag = "dialog_lock_failed_to_open"
                )
                return@launch
            }

            // This flag is the first gate in checkAppRatingDialog.
            settings.edit {
                copy(wasLockUnlockedOnce = true)
            }

            // Only Cylinder devices get status polling after a successful open.
            if (wapploxx.deviceType == DeviceType.Cylinder) {
                lockController.periodicWapploxxStatusPolling(
                    deviceId = wapploxx.deviceId,
                    controlUser = wapploxx.controlUser,
                    wlxId = wapploxx.entityId,
                )
            }
        }
    }

    data class State(
        val controlWithUser: ControlWithUser,
        val wapploxx: FavoriteLockCache,
        val hotkeys: FavoriteHotkeyCache
    )
}
