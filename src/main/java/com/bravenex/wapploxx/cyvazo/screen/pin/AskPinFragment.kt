/*
 * A PIN entry screen that also offers biometric login. The view model is built knowing whether the
 * device can use biometrics, and its state stream decides whether the fingerprint button is shown.
 * The same check gates the prompt. The prompt is created once and then reused; it opens on each
 * resume and is cancelled on pause. Its callbacks run on a single-thread executor. A successful
 * authentication goes to the view model's next-screen step, and the continue button runs submitPin
 * with this fragment.
 */
package com.bravenex.wapploxx.cyvazo.screen.pin

import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory as factoryOf
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentAskPinBinding
import com.bravenex.wapploxx.cyvazo.extension.launchInScope
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import com.bravenex.wapploxx.cyvazo.extension.canUseBiometrics
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import logging.AppLog
import cyvazo.pin.AskPinViewModel
import app.screen.BaseFragment
import cyvazo.pin.showNextScreen
import cyvazo.pin.submitPin
import cyvazo.settings.CyvazoSettings
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class AskPinFragment :
	BaseFragment(R.layout.fragment_ask_pin) {

	@Inject lateinit var viewModelFactory: AskPinViewModel.AskPinViewModelFactory

	@Inject lateinit var cyvazoSettings: CyvazoSettings

	/**
	 * The injected factory is read on first access, so injection must already be done by then.
	 * Biometric capability is captured only once, at creation.
	 */
	val viewModel: AskPinViewModel by viewModels { factoryOf { initializer { viewModelFactory.create(requireContext().canUseBiometrics()) } } }

	val binding by viewBinding(FragmentAskPinBinding::bind)

	private var biometricPrompt: BiometricPrompt? = null

	private val biometricExecutor = Executors.newSingleThreadExecutor()

	override fun onStart() {
		super.onStart()
		// The button hides at four failures: a count of 3 shows it and a count of 4 hides it.
		launchInScope {
			viewModel.state.collect { state: AskPinViewModel.AskPinState ->
				binding.fingerprint.isVisible = state.biometricAvailable && state.biometricFailedCount < 4
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		super.onViewCreated(view, savedInstanceState)
		binding.apply {
			continueBtn.setOnClickListener { launchInViewLifecycle { submitPin(this@AskPinFragment) } }
			fingerprint.setOnClickListener { showBiometricPrompt() }

			launchInViewLifecycle {
				// Only the first settings value is read, so a later username change doesn't update
				// the header.
				val settings = cyvazoSettings.getData().first()
				settings.username?.let { username: String ->
					header.setHeadlineTextAnimated(getString(R.string.login_subtitle_personal, username), false)
				}
			}
		}
	}

	/** Shows the biometric prompt if suitable. */
	private fun showBiometricPrompt() {
		// This matches the button-visibility rule, so resuming after four failures shows no
		// prompt.
		if (viewModel.state.value.biometricAvailable && viewModel.state.value.biometricFailedCount < 4) {
			// Device capability is checked again here, because the view model's flag was fixed at
			// creation.
			if (!requireContext().canUseBiometrics()) return
			AppLog.info("Showing biometric prompt")
			initBiometricPrompt()

			val promptInfo = createPromptInfo()
			biometricPrompt?.authenticate(promptInfo)
		}
	}

	/** Sets up the biometric authentication prompt. */
	private fun initBiometricPrompt() {
		// The elvis keeps an existing prompt, so the callback object is built only once per
		// fragment instance.
		biometricPrompt = biometricPrompt ?: BiometricPrompt(
			/* client = */ this,
			/* executor = */ biometricExecutor,
			/* callback = */ object : BiometricPrompt.AuthenticationCallback() {
				override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
					AppLog.error("Authentication error $errorCode $errString")
					// A cancellation, such as the one sent from onPause, skips the lock check.
					// Other errors call isBiometricLocked and ignore its result.
					if (errorCode != BiometricPrompt.ERROR_CANCELED) {
						launchInViewLifecycle {
							viewModel.isBiometricLocked()
						}
					}
				}

				override fun onAuthenticationFailed() {
					AppLog.error("Authentication failed")
					launchInViewLifecycle {
						// The open prompt is closed only when the view model reports biometrics as
						// locked.
						if (viewModel.isBiometricLocked()) {
							biometricPrompt?.cancelAuthentication()
						}
					}
				}

				override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
					AppLog.info("Authentication succeeded $result")
					// Passes true to showNextScreen.
					setAutoLogin(true)

				}
			}
		)
	}

	fun setAutoLogin(autoLogin: Boolean) {
		launchInViewLifecycle { viewModel.showNextScreen(autoLogin) }
	}

	/** Creates the information for the biometric prompt. */
	private fun createPromptInfo(): BiometricPrompt.PromptInfo {
		val title = getString(R.string.login_biometric_auth_title)
		val negativeButton = getString(R.string.common_cancel)

		return BiometricPrompt.PromptInfo.Builder().apply {
			setTitle(title)
			setNegativeButtonText(negativeButton)
		}.build()
	}

	override fun onPause() {
		super.onPause()
		// Together with onResume, this closes the prompt while the screen is in the background.
		biometricPrompt?.cancelAuthentication()
	}

	override fun onResume() {
		super.onResume()
		showBiometricPrompt()
	}

	override fun onDestroy() {
		super.onDestroy()
		biometricPrompt = null
		// The executor can't be restarted, which is why the prompt reference is dropped with it.
		biometricExecutor.shutdown()
	}
}
