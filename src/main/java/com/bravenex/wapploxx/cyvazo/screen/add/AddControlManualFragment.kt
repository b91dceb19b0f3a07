/*
 * Screen for entering an id by hand. Each text change is pushed into the view model's inputEvents.
 * The view model validates the text and publishes State, which onStart collects to enable the
 * continue button and to show or clear the input error. Continue clicks go to a MultiClickListener
 * built with this fragment.
 */
package com.bravenex.wapploxx.cyvazo.screen.add

import app.fragment.base.AddControlManualFragmentBase
import app.fragment.base.MultiClickListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentAddControlManualBinding
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AddControlManualFragment : AddControlManualFragmentBase(R.layout.fragment_add_control_manual) {

    private val binding by viewBinding(FragmentAddControlManualBinding::bind)
    val viewModel: AddControlManualViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        // Collection is launched in ioScope on every onStart. An error appears only for non-blank
        // invalid input, so an empty field shows none.
        viewModel.state.onEach {
            binding.addLoxxManualContinue.isEnabled = it.valid
            if (!it.valid && it.input.isNotBlank()) {
                binding.idInput.showError()
            } else {
                binding.idInput.clearError()
            }
        }.launchIn(ioScope)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.onBackListener = { activity?.onBackPressed() }

            idInput.apply {
                setErrorDrawable(R.drawable.ic_error)
                // tryEmit does not suspend; the flow's one-slot DROP_OLDEST buffer keeps only the
                // newest pending text.
                onInputChangedListener = { viewModel.inputEvents.tryEmit(it) }
            }

            addLoxxManualContinue.setOnClickListener(MultiClickListener(this@AddControlManualFragment))
        }
    }

}
