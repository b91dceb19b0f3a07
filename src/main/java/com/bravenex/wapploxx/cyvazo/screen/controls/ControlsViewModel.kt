/*
 * Holds the list of controls for the controls screen and decides what a tap on a control does. A
 * control whose user has a stored password goes straight to the logged-in screen. One without a
 * password asks for it in a dialog and then retries with it. Loading and tapping both run in
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.bravenex.wapploxx.cyvazo.screen.controls

import app.analytics2.AnalyticsManager
import androidx.lifecycle.viewModelScope
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import app.controls.ControlsFragmentDirections
import app.controls.GetControlsUseCase
import app.controls.loadCentrals as loadCentralsCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import de.bravenex.styles.dialog.DialogMessage
import app.dialog.InputDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import app.screen.StateHolder

@HiltViewModel
class ControlsViewModel @Inject constructor(
    internal val controlsRepository: GetControlsUseCase,
    internal val analyticsManager: AnalyticsManager,
    val appNavigator: AppNavigator,
    private val dialogManager: DialogManager,
) : StateHolder<ControlsViewModel.State>(
    State()
) {

    /**
     * Starts empty, so the fragment hides its greeting container and shows no cards until a list
     * arrives.
     */
    data class State(
        val controlsWithUsers: List<ControlWithUser> = emptyList(),
    )

    // Loads the stored controls into the state
    fun loadCentrals() {
        viewModelScope.launch {
            loadCentralsCoroutine()
        }
    }

    fun onControlClicked(controlWithUser: ControlWithUser) {
        viewModelScope.launch {
            // Any non-null password, even an empty one, counts as present; the dialog's validator
            // keeps an empty entry from being submitted.
            if (controlWithUser.userEntity.password != null) {
                appNavigator.navigate(
                    ControlsFragmentDirections.actionControlsFragmentToLoggedIn(
                        controlWithUser, null
                    )
                )
            } else {
                InputDialogFragment().apply {
                    message = DialogMessage.Resources(R.string.centrals_password_alert_msg)
                    hint = DialogMessage.Resources(R.string.centrals_password_alert_input_pl)
                    // Confirming calls onControlClicked again with a copy whose user carries the
                    // typed password, so the second pass takes the navigation branch; the typed
                    // password is kept only in that copy, which is handed to the logged-in screen.
                    listeners = InputDialogFragment.InputDialogListeners(
                        onPositiveClick = { input ->
                            onControlClicked(
                                controlWithUser.copy(
                                    userEntity = controlWithUser.userEntity.copy(
                                        password = input
                                    )
                                )
                            )
                        },
                        validator = { input ->
                            input.isNotEmpty()
                        }
                    )
                    isPassword = true
                }.also {
                    dialogManager.showFragmentDialog(
                        it, "PasswordDialog"
                    )
                }
            }
        }
    }
}
