/*
 * Runs a logged-in session against one alarm control. On creation it logs in with the stored user
 * and optional access code, then keeps login flag, session, per-system permissions and the device
 * status list in an immutable State published through StateHolder. It logs out when cleared or
 * when a LogoutEvent arrives. Arm and disarm requests run on the repository dispatcher behind a
 * progress dialog, then re-poll the status list to choose feedback or an error dialog. Permission
 * checks read userPermission, which refreshCameras fills, so it must run before toggleAlarmSystem
 * or every check fails.
 */
package app.details

import androidx.lifecycle.viewModelScope
import app.cameras.DownloadCamerasUseCase
import app.cameras.GetCamerasUseCase
import app.controls.LoginUseCase
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import org.greenrobot.eventbus.EventBus
import app.events.LogoutEvent
import app.fragment.base.AddControlUseCase
import logging.AppLog
import app.nav.NavDirections
import app.result.ApiResult
import app.screen.StateHolder
import app.support.ErrorMessageMapper
import app.support.SoundPlayer
import app.support.VibrationHelper
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.dto.AlarmSystemStatus
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bravenex.wapploxx.cyvazo.dto.Session
import com.bravenex.wapploxx.cyvazo.exception.NoPermission
import com.bravenex.wapploxx.cyvazo.widget.DeviceStatusView
import com.garlenor.cyvazo.api.alarmsystem.AlarmStatus
import com.garlenor.cyvazo.api.alarmsystem.AlarmSystemPermission
import com.garlenor.cyvazo.dto.Permission
import de.bravenex.styles.dialog.DialogMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.dialog.DialogButton

/**
 * accessCode is nullable; when it is non-null, a successful login also stores the control through
 * controlUseCase.
 */
class LoggedInViewModel(
    val logoutUseCase: LogoutUseCase,
    val hotKeyUseCase: HotKeyUseCase,
    val downloadWapploxxUseCase: DownloadWapploxxUseCase,
    private val loginRepository: LoginUseCase,
    private val dialogManager: DialogManager,
    val downloadCamerasUseCase: DownloadCamerasUseCase,
    private val statusRepository: CyvazoApiViewModel,
    val errorMessageMapper: ErrorMessageMapper,
    private val controlRepository: AnalyticsUseCase,
    private val cyvazoApiRepository: CyvazoApiRepository,
    private val soundManager: SoundPlayer,
    private val vibrationManager: VibrationHelper,
    private val eventBus: EventBus,
    val getCamerasUseCase: GetCamerasUseCase,
    private val appNavigator: AppNavigator,
    val controlUseCase: AddControlUseCase,
    val controlWithUser: ControlWithUser,
    val accessCode: String?
) : StateHolder<LoggedInViewModel.State>(State()) {

    /**
     * Builds an instance from the two per-instance arguments; no other constructor parameter
     * appears in its signature.
     */
    interface LoggedInViewModelFactory {
        fun create(controlWithUser: ControlWithUser, accessCode: String?): LoggedInViewModel
    }

    /**
     * Default values describe the state before login: loggedIn null, no session, empty permissions
     * and a Loading device view. Every reset to State() returns to exactly this state.
     */
    data class State(
        val cameras: List<CameraEntity> = emptyList(),
        val loggedIn: Boolean? = null,
        val session: Session? = null,
        val deviceStatusViewState: DeviceStatusView.DeviceState = DeviceStatusView.DeviceState.Loading,
        val userPermission: List<AlarmSystemPermission> = emptyList()
    )

    /**
     * The login runs in a coroutine, so registration on the bus does not wait for the login
     * result.
     */
    init {
        viewModelScope.launch { loginToControl() }
        eventBus.register(this)
    }

    /**
     * viewModelScope is cancelled when the ViewModel is cleared, which is why logout launches on
     * GlobalScope instead.
     */
    override fun onCleared() {
        eventBus.unregister(this)
        logout()
    }

    suspend fun loginToControl() {
        // Clears any earlier session, permissions and status before a new attempt, so stale data
        // is not shown while the request runs.
        updateState { State() }
        // The password is force-unwrapped, so a user entity with a null password throws before any
        // request is sent.
        val response = loginRepository.login(
            controlWithUser.controlEntity,
            controlWithUser.userEntity.username,
            controlWithUser.userEntity.password!!,
            accessCode
        )
        when (response) {
            is ApiResult.Success -> {
                // loggedIn is set before the fingerprint check on purpose: logout() only acts when
                // loggedIn is true, so the mismatch branch below still sends the logout.
                updateState { copy(loggedIn = true) }
                val session = response.value

                // The control is stored after a successful login only when an access code was
                // given and the fingerprints match.
                if (session.hasMatchingFingerprints) {
                    if (accessCode != null) {
                        controlUseCase.insertControlWithUserAfterSuccessfulUUIDCheck(controlWithUser)
                    }
                    loggedIn(session)
                    // Both loops run in viewModelScope, so onCleared or the LogoutEvent handler
                    // stops them.
                    viewModelScope.launch { periodicControlUpdate(this@LoggedInViewModel, session.userId) }
                    viewModelScope.launch { observeControlList() }
                } else {
                    // logout() runs asynchronously, so the dialog appears without waiting for it.
                    logout()

                    dialogManager.showMessageDialog(
                        null,
                        DialogMessage.Resources(R.string.error_invalid_fingerprint),
                        DialogButton(R.string.common_ok) { appNavigator.navigate(NavDirections.actionGlobalControlsFragment(null)) },
                        "InfoDialog"
                    )
                }
            }
            is ApiResult.Error -> viewModelScope.launch { FailedToLoginContinuation(response.exception, this@LoggedInViewModel)() }
            is ApiResult.ApiFailure -> viewModelScope.launch { FailedToLoginContinuation(response.exception, this@LoggedInViewModel)() }
            else -> Unit
        }
    }


    /**
     * The state is reset before the server call, so a second logout() that starts after the reset
     * finds loggedIn null and does nothing.
     */
    fun logout() {
        GlobalScope.launch {
            if (state.value.loggedIn == true) {
                AppLog.info("Logging out from dravaren control")
                updateState { State() }
                logoutUseCase.logout()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onAppStoppedEvent(event: LogoutEvent) {
        // Cancels every running child coroutine (polling loops, pending arm or disarm) but not the
        // scope itself, so later launches still run.
        viewModelScope.coroutineContext[Job]?.children?.forEach { it.cancel() }
        logout()
    }

    suspend fun refreshCameras(systemId: Int) {
        // Fetches the alarm system rights for systemId on the repository dispatcher. On Error or
        // ApiFailure the list is emptied, so every later hasPermission check returns false.
        when (val data = withContext(cyvazoApiRepository.dispatcher) { AlarmSystemRightsFetcher(cyvazoApiRepository, systemId)() }) {
            is ApiResult.Success -> updateState { copy(userPermission = data.value) }
            is ApiResult.Error -> updateState { copy(userPermission = emptyList()) }
            is ApiResult.ApiFailure -> updateState { copy(userPermission = emptyList()) }
            else -> Unit
        }
    }

    suspend fun toggleAlarmSystem(alarmSystemStatus: AlarmSystemStatus) {
        // States that count as set lead to a non-forced disarm; states that count as unset lead to
        // arm; any other status, such as Unconfigured or a disturbance state, does nothing.
        when (alarmSystemStatus.status) {
            AlarmStatus.Armed, AlarmStatus.PartiallyArmed, AlarmStatus.Triggered -> {
                if (alarmSystemStatus.hasPermission(Permission.DISARM)) {
                    disarmSystem(alarmSystemStatus.id, false)
                } else {
                    dialogManager.showInfoDialogResource(R.string.permission_missing)
                }
            }
            AlarmStatus.Disarmed, AlarmStatus.ExtendedArmActive, AlarmStatus.PartiallyArmActive,
            AlarmStatus.PartiallyArmExtendedActive, AlarmStatus.ConfiguredDisconnected -> {
                if (alarmSystemStatus.hasPermission(Permission.ARM)) {
                    armSystem(alarmSystemStatus.id)
                } else {
                    dialogManager.showInfoDialogResource(R.string.permission_missing)
                }
            }
            else -> Unit
        }
        // Runs after the arm or disarm call has fully returned, whichever branch was taken, and
        // only when the state holds a session.
        state.value.session?.userId?.let {
            viewModelScope.launch {
                connectSystem(it)
            }
        }
    }

    /**
     * Looks up the rights entry whose alarmSystemId matches this status id; with no entry both
     * permissions are false.
     */
    private fun AlarmSystemStatus.hasPermission(permission: Permission): Boolean {
        val alarmSystem = state.value.userPermission.firstOrNull { it.alarmSystemId == id }
        alarmSystem?.let {
            return when (permission) {
                // Traced by value: armRightId 2 allows DISARM but not ARM, 3 allows both, and any
                // other value allows neither.
                Permission.DISARM -> it.armRightId != 1 && (it.armRightId == 2 || it.armRightId == 3)
                Permission.ARM -> it.armRightId == 3
            }
        }
        return false
    }

    /**
     * toList collects the whole polling flow, so this suspends until the flow completes. Each
     * successful list updates the view state, failed emissions are skipped, and the last list, or
     * an empty list, is returned.
     */
    suspend fun downloadAlarmSystemStatus(): List<AlarmSystemStatus> {

        // Orders by status group first, then by case-insensitive name. Example: Disarmed "a",
        // Armed "b", Triggered "c", ConfiguredDisconnected "d" sort as c, b, a, d.
        fun sortAlarms(list: List<AlarmSystemStatus>): List<AlarmSystemStatus> {
            return list.sortedWith { a, b ->
                val name = a.alarmSystem.lowercase().compareTo(b.alarmSystem.lowercase())
                // Statuses that differ but match none of these rules, such as Armed against
                // PartiallyArmed, compare as equal here and fall back to the name order.
                val status =
                    if (a.status == b.status) {
                        0
                    } else if (a.status == AlarmStatus.ConfiguredDisconnected && b.status != AlarmStatus.ConfiguredDisconnected) {
                        1
                    } else if (b.status == AlarmStatus.ConfiguredDisconnected && a.status != AlarmStatus.ConfiguredDisconnected) {
                        -1
                    } else if (a.status.isTriggered() && !b.status.isTriggered()) {
                        -1
                    } else if (b.status.isTriggered() && !a.status.isTriggered()) {
                        1
                    } else if (a.status == AlarmStatus.Disarmed && b.status != AlarmStatus.Disarmed) {
                        1
                    } else if (b.status == AlarmStatus.Disarmed && a.status != AlarmStatus.Disarmed) {
                        -1
                    } else {
                        0
                    }

                // Clamps the string comparison to -1, 0 or 1.
                if (status != 0) {
                    status
                } else {
                    when {
                        name < 0 -> -1
                        name > 0 -> 1
                        else -> 0
                    }
                }
            }
        }

        // flowOn moves only the polling upstream to the dispatcher; the state updates below run in
        // the caller's context. Unconfigured systems are hidden from the view state but stay in
        // the returned list, which disarmSystem relies on.
        val statusUpdate = statusRepository.pollAlarmSystemStatus()
            .flowOn(statusRepository.dispatcher)
            .mapNotNull { (it as? ApiResult.Success)?.value?.let { list -> sortAlarms(list) } }
            .onEach { list ->
                // TODO : filter in view
                updateState { copy(deviceStatusViewState = DeviceStatusView.DeviceState.Connected(list.filter { it.status != AlarmStatus.Unconfigured })) }
            }
            .toList()
        // only the last emitted status list is returned
        return statusUpdate.lastOrNull() ?: emptyList()
    }

    /**
     * Disturbance states count as triggered only for sorting.
     */
    private fun AlarmStatus.isTriggered(): Boolean {
        return when (this) {
            AlarmStatus.Triggered,
            AlarmStatus.ExtendedArmActiveDisturbance,
            AlarmStatus.PartiallyArmActiveDisturbance,
            AlarmStatus.PartiallyArmExtendedActiveDisturbance -> true
            else -> false
        }
    }

    /**
     * The progress dialog is dismissed once the call returns, before any result dialog is shown.
     */
    suspend fun armSystem(systemId: Int) {
        dialogManager.showProgressDialog(R.string.common_wait)
        val response = withContext(controlRepository.dispatcher) { controlRepository.arm(systemId) }
        dialogManager.dismissProgressDialog()
        when (response) {
            is ApiResult.Error -> {

                // NoPermission gets its own message; any other error shows the generic arm
                // failure.
                if (response.exception is NoPermission) {
                    dialogManager.showInfoDialogResource(R.string.central_state_not_allowed)
                } else {
                    dialogManager.showInfoDialogResource(R.string.action_arm_failure)
                }
            }
            is ApiResult.ApiFailure -> {
                // The server's error description is preferred over the generic text.
                val message = response.exception.errorResponse?.errorDescr

                if (message != null) {
                    dialogManager.showInfoDialogText(message)
                } else {
                    dialogManager.showInfoDialogResource(R.string.action_arm_failure)
                }

                // Refreshes the status view after an API failure; the returned list is not used.
                // The Error branch does not refresh.
                downloadAlarmSystemStatus()
            }
            is ApiResult.Success -> {
                // Success is judged by the re-polled status: only Armed counts, so PartiallyArmed
                // or a system missing from the list shows the failure dialog even though the call
                // succeeded.
                val status = downloadAlarmSystemStatus().firstOrNull { it.id == systemId }?.status
                if (status == AlarmStatus.Armed) {
                    vibrationManager.vibrate(VibrationHelper.VibrationDuration.MEDIUM)
                    soundManager.play(SoundPlayer.Sound.SYSTEM_SECURED)
                } else {
                    dialogManager.showInfoDialogResource(R.string.action_arm_failure)
                }
            }
            else -> Unit
        }
    }

    /**
     * forcefully is passed to the server and also changes how an Unconfigured result is read
     * below.
     */
    suspend fun disarmSystem(systemId: Int, forcefully: Boolean) {
        fun onDisarmSuccess() {
            vibrationManager.vibrate(VibrationHelper.VibrationDuration.MEDIUM)
            soundManager.play(SoundPlayer.Sound.SYSTEM_UNSET)
        }
        dialogManager.showProgressDialog(R.string.common_wait)
        val response = withContext(controlRepository.dispatcher) { controlRepository.disarm(systemId, forcefully) }
        dialogManager.dismissProgressDialog()
        when (response) {
            is ApiResult.Error -> {

                if (response.exception is NoPermission) {
                    dialogManager.showInfoDialogResource(R.string.central_state_not_allowed)
                } else {
                    //TODO : could be optimised, and display the real error
                    dialogManager.showInfoDialogResource(R.string.action_disarm_failure)
                }
            }
            is ApiResult.ApiFailure -> {
                // This local hides the outer response and holds only the error description.
                val response = response.exception.errorResponse?.errorDescr

                if (response != null) {
                    dialogManager.showInfoDialogText(response)
                } else {
                    //TODO : could be optimised, and display the real error
                    dialogManager.showInfoDialogResource(R.string.action_disarm_failure)
                }

                downloadAlarmSystemStatus()
            }
            is ApiResult.Success -> {
                // As in armSystem, the outcome depends on the status polled after the call, not on
                // the call result alone.
                val status = downloadAlarmSystemStatus().firstOrNull { it.id == systemId }?.status
                AppLog.debug("New status $status force $forcefully")
                when (status) {
                    // Offers cancel, retry, or a forced disarm; the forced path needs a second
                    // confirmation before disarmSystem runs again with forcefully true.
                    AlarmStatus.ForcedDisarmAllowed -> {
                        dialogManager.showMessageDialogWithButtons(
                            message = DialogMessage.Resources(R.string.central_state_err_disarm),
                            DialogButton(R.string.common_cancel),
                            DialogButton(R.string.common_retry) { viewModelScope.launch { DisarmSystemJob(this@LoggedInViewModel, systemId)() } },
                            DialogButton(R.string.action_disarm_action) {
                                dialogManager.showMessageDialogWithButtons(
                                    message = DialogMessage.Resources(R.string.action_disarm_confirmation),
                                    DialogButton(R.string.common_cancel),
                                    DialogButton(R.string.action_disarm_confirm) { viewModelScope.launch { disarmSystem(systemId, true) } },
                                    null,
                                    tag = "force_disarm_confirm"
                                )
                            },
                            tag = "force_disarm"
                        )
                    }
                    AlarmStatus.Disarmed -> onDisarmSuccess()
                    // Unconfigured counts as success only after a forced disarm; after a normal
                    // disarm it shows the failure dialog.
                    AlarmStatus.Unconfigured -> {
                        if (forcefully) {
                            onDisarmSuccess()
                        } else {
                            dialogManager.showInfoDialogResource(R.string.action_disarm_failure)
                        }
                    }
                    else -> {
                        dialogManager.showInfoDialogResource(R.string.action_disarm_failure)
                    }
                }
            }
            else -> Unit
        }
    }
}
