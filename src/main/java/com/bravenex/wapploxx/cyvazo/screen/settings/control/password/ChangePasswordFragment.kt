/*
 * Shows a change-password screen where each of the three input fields passes every edit to the
 * view model, and the toolbar check button starts confirmation. While started, the fragment
 * collects the view model's state. Each field shows an error only when its validity is INVALID.
 * The check button is enabled only when the current password is DEFAULT or VALID and not blank,
 * and both new-password fields are VALID. Listeners are set in onViewCreated and state collection
 * starts in onStart, and both go through the view binding.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.control.password

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.screen.BaseFragment
import changepassword.ChangePasswordFragmentArgs
import changepassword.ChangePasswordViewModel
import changepassword.confirmPassword
import changepassword.currentPasswordEntered
import changepassword.newPasswordEntered
import changepassword.newPasswordReentered
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentChangePasswordBinding
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import de.bravenex.styles.widget.AbusInputField
import javax.inject.Inject
import com.bravenex.wapploxx.cyvazo.extension.viewBinding

class ChangePasswordFragment : BaseFragment(R.layout.fragment_change_password) {
    /**
     * The factory below reads this when the view model is first accessed, so it must be set before
     * then.
     */
    @Inject
    lateinit var viewModelFactory: ChangePasswordViewModel.Factory

    private val binding by viewBinding(FragmentChangePasswordBinding::bind)

    private val navArgs: ChangePasswordFragmentArgs by navArgs()

    // The view model is created by the injected factory from the navigation arguments.
    private val viewModel: ChangePasswordViewModel by viewModels {
        // Ignores modelClass and always builds a ChangePasswordViewModel from controlWithUser,
        // then casts it to the requested T.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                viewModelFactory.create(navArgs.controlWithUser) as T
        }
    }

    override fun onStart() {
        super.onStart()

        launchInViewLifecycle {
            viewModel.state.collect {
                with(binding) {
                    changePasswordCurrentPasswordInput.setFieldValidity(it.currentPassword.passwordState)
                    changePasswordNewPasswordInput.setFieldValidity(it.newPassword.passwordState)
                    changePasswordReenterPasswordInput.setFieldValidity(it.newReenteredPassword.passwordState)

                    // DEFAULT counts as acceptable here, so the untouched state alone does not
                    // block the button, though the blank check below still does.
                    val currentPasswordValid = it.currentPassword.passwordState == PasswordValidity.DEFAULT || it.currentPassword.passwordState == PasswordValidity.VALID

                    // For example, current DEFAULT with text typed, new VALID and reentered VALID
                    // enables the button, while a blank current field or any INVALID state
                    // disables it.
                    changePasswordToolbar.setCheckButtonEnabled(currentPasswordValid &&
                            it.newPassword.passwordState == PasswordValidity.VALID && it.newReenteredPassword.passwordState == PasswordValidity.VALID &&
                            !changePasswordCurrentPasswordInput.inputValue.isBlank())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            changePasswordCurrentPasswordInput.setOnInputChangedListener {
                viewModel.currentPasswordEntered(it)
            }

            changePasswordNewPasswordInput.setOnInputChangedListener {
                viewModel.newPasswordEntered(it)
            }

            changePasswordReenterPasswordInput.setOnInputChangedListener {
                viewModel.newPasswordReentered(it)
            }

            // Confirmation runs in a coroutine launched in the view lifecycle, not directly in the
            // listener.
            changePasswordToolbar.onEndIconListener = {
                launchInViewLifecycle { viewModel.confirmPassword() }
            }

            changePasswordToolbar.onBackListener = {
                activity?.onBackPressed()
            }

            changePasswordCurrentPasswordInput.errorDrawable = R.drawable.ic_error
            changePasswordNewPasswordInput.errorDrawable = R.drawable.ic_error
            changePasswordReenterPasswordInput.errorDrawable = R.drawable.ic_error
        }
    }

    /**
     * DEFAULT maps to valid, so a field is shown as invalid only when its state is INVALID.
     */
    private fun AbusInputField.setFieldValidity(validity: PasswordValidity) {
        setIsValid(validity != PasswordValidity.INVALID)
    }
}
