/*
 * Collects the PIN and its confirmation during onboarding. Each input change is wrapped in a state
 * updater and pushed into the view model. The state flow, collected from onStart, sets the
 * continue button and the validity marks on both fields. The continue button and the keyboard done
 * action both run the submit continuation. Static companion helpers expose the navigator call and
 * the binding for a given fragment.
 */
package com.bravenex.wapploxx.cyvazo.screen.onboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentSetupAppPinBinding
import app.nav.NavDirections
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import com.bravenex.wapploxx.cyvazo.extension.launchInScope
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import app.dialogs.AppNavigator
import app.onboard.PinValidator
import app.onboard.SetConfirmedPinStateUpdater
import app.onboard.SetPinStateUpdater
import app.onboard.SetupAppPinFragmentBase
import app.onboard.SetupAppPinSubmitContinuation
import cyvazo.settings.CyvazoSettings

class SetupAppPinFragment : SetupAppPinFragmentBase(R.layout.fragment_setup_app_pin) {

    @Inject
    lateinit var appNavigator: AppNavigator
    private val binding by viewBinding(FragmentSetupAppPinBinding::bind)
    val viewModel by viewModels<SetupAppPinViewModel>()

    @Inject
    lateinit var cyvazoSettings: CyvazoSettings

    override fun onStart() {
        super.onStart()
        launchInScope {
            viewModel.state.collect {
                // Enabling needs only a non-empty confirmation, so a mismatched or rule-breaking
                // pair can still be submitted.
                binding.continueBtn.isEnabled = it.confirmedPin.isNotEmpty()
                // An empty confirmation counts as valid, so no error shows before typing. With pin
                // 1234 and confirmation 1235, the equality test fails and the field is marked
                // invalid even if it passes the PIN rules.
                binding.confirmedPin.setIsValid((it.isConfirmedPinValid() and (it.pin == it.confirmedPin)) or it.confirmedPin.isEmpty())
                // The first field is judged alone against PinValidator, again treating empty input
                // as not yet in error.
                binding.pin.setIsValid(PinValidator.isValidPin(it.pin) or it.pin.isEmpty())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            pin.setOnInputChangedListener {
                // Each change starts its own coroutine tied to the view lifecycle, carrying the
                // field's current text as a state updater.
                launchInViewLifecycle {
                    viewModel.updateState(SetPinStateUpdater(it))
                }
            }
            confirmedPin.setOnInputChangedListener {
                launchInViewLifecycle {
                    viewModel.updateState(SetConfirmedPinStateUpdater(it))
                }
            }
            continueBtn.setOnClickListener { submitSetupAppPin() }
            confirmedPin.setOnActionDoneListener {
                submitSetupAppPin()
            }
            pin.errorDrawable = R.drawable.ic_error
            confirmedPin.errorDrawable = R.drawable.ic_error
        }
    }

    private fun submitSetupAppPin() {
        launchInViewLifecycle {
            // The button and the done action both land here with unchecked input; the submit
            // checks the PIN rules and the match, stores the PIN and moves on.
            SetupAppPinSubmitContinuation(this@SetupAppPinFragment)()
        }
    }

    companion object {
        @JvmStatic
        fun navigateNext(fragment: SetupAppPinFragment) {
            fragment.appNavigator.navigate(NavDirections.ActionGlobalAddControlFragment(true))
        }

        @JvmStatic
        fun getBinding(fragment: SetupAppPinFragment) = fragment.binding
    }
}
