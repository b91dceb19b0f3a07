/*
 * Login screen that writes username and password input into LoginViewModel's state and enables the
 * continue button only when both are filled and no login is running. The state is observed from
 * onStart until onStop. A click on continue is handed to ItemClickListener with the fragment and
 * its binding. Arguments carries either remote connection details or a local scan result as a
 * parcelable.
 */
package com.bravenex.wapploxx.cyvazo.screen.login

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.qr.QRDecoderUseCase
import com.garlenor.cyvazo.dto.LocalScanResult
import app.fragment.base.ItemClickListener
import com.bravenex.wapploxx.cyvazo.databinding.LoginBinding
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import app.screen.BaseFragment
import app.login.LoginFragmentArgs

class LoginFragment : BaseFragment(R.layout.fragment_login) {

    val binding: LoginBinding by viewBinding(LoginBindingFactory)

    val args: LoginFragmentArgs by navArgs()

    val viewModel: LoginViewModel by viewModels()

    private var stateJob: Job? = null

    /**
     * For example, username "a" with an empty password leaves the button disabled, and so does
     * loading being true with both fields filled.
     */
    override fun onStart() {
        super.onStart()

        // Login button
        stateJob = viewModel.state.onEach { state ->
            binding.continueBtn.isEnabled =
                state.username.isNotEmpty() && state.password.isNotEmpty() && !state.loading
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStop() {
        // Cancelling stops button updates while stopped; the next onStart begins a fresh
        // collection and stores its job again.
        stateJob?.cancel()
        stateJob = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.username.setErrorDrawable(R.drawable.ic_error)
        binding.username.setOnInputChangedListener {
            // Each change copies the whole current state, so the other fields, including loading,
            // are kept as they are.
            viewModel.setState(viewModel.currentState.copy(username = it))
        }

        binding.password.setErrorDrawable(R.drawable.ic_error)
        binding.password.setOnInputChangedListener {
            viewModel.setState(viewModel.currentState.copy(password = it))
        }

        binding.continueBtn.setOnClickListener(ItemClickListener(this, binding))

        // Back from the toolbar is passed on to the hosting activity, if the fragment still has
        // one.
        binding.toolbar.onBackListener = { activity?.onBackPressed() }
    }

    sealed class Arguments : Parcelable {

        @Parcelize
        data class Remote(val details: QRDecoderUseCase.DeviceConnectionDetails) : Arguments()

        @Parcelize
        data class Local(val localScanResult: LocalScanResult) : Arguments()

    }

}
