/*
 * Lets the user change the app PIN through three input fields: current, new and confirmation. Each
 * edit is sent to the view model as a reducer. The view model's state, collected from onStart,
 * marks each field valid or not and enables the check button. Tapping check awaits setNewPin. On
 * success it navigates back; on failure it shakes the current-PIN field and then clears it.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.changepin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import app.screen.BaseFragment
import app.changepin.SetConfirmPinReducer
import app.changepin.SetNewPinReducer
import app.changepin.SetOldPinReducer
import com.bravenex.wapploxx.cyvazo.extension.launchInScope
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import app.onboard.PinValidator
import app.ui.startAnimationThen
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentChangeAppPingBinding

class ChangeAppPinFragment : BaseFragment(R.layout.fragment_change_app_ping) {
    private val binding by viewBinding(FragmentChangeAppPingBinding::bind)

    private val viewModel: ChangeAppPinViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        launchInScope {
            viewModel.state.collect { state ->
                binding.currentPin.setIsValid(PinValidator.isValidPin(state.pin) || state.pin.isEmpty())
                binding.newPin.setIsValid(state.isNewPinValid() || state.newPin.isEmpty())
                binding.newPinConfirmed.setIsValid(state.isConfirmationValid() || state.newPinConfirmed.isEmpty())
                // Enabled only when all three checks pass; a well-formed new PIN that equals the
                // current one fails isNewPinValid, so the button stays off.
                binding.toolbar.setCheckButtonEnabled(
                    PinValidator.isValidPin(state.pin) && state.isNewPinValid() && state.isConfirmationValid())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.currentPin.setOnInputChangedListener { value ->
            launchInViewLifecycle { viewModel.updateState(SetOldPinReducer(value)) }
        }
        binding.newPin.setOnInputChangedListener { value ->
            launchInViewLifecycle { viewModel.updateState(SetNewPinReducer(value)) }
        }
        binding.newPinConfirmed.setOnInputChangedListener { value ->
            launchInViewLifecycle { viewModel.updateState(SetConfirmPinReducer(value)) }
        }
        binding.toolbar.onEndIconListener = {
            launchInViewLifecycle {
                // await suspends inside the view lifecycle until the view model's async job
                // finishes; false comes back on a current-PIN mismatch, a missing use case, or a
                // false result from the continuation.
                if (viewModel.setNewPin().await()) {
                    activity?.onBackPressed()
                } else {
                    binding.currentPin.startAnimationThen(R.anim.shake) {
                        // Runs only after the shake animation ends, so the old input stays visible
                        // while the field shakes.
                        binding.currentPin.setInputValue(null, false)
                    }
                }
            }
        }
        binding.toolbar.onBackListener = { activity?.onBackPressed() }
        binding.currentPin.errorDrawable = R.drawable.ic_error
        binding.newPin.errorDrawable = R.drawable.ic_error
        binding.newPinConfirmed.errorDrawable = R.drawable.ic_error
    }
}
