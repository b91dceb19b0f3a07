/*
 * Shows a screen for the user's account where the username is shown read-only and a password is
 * entered before continuing. Each password edit replaces the view model state, and the state
 * stream drives whether the continue button is enabled. A password already stored for the user
 * prefills the field.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.control.tag

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.navigation.fragment.navArgs
import app.fragment.base.MultiClickListener
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentRalriNorBinding
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import javax.inject.Inject
import app.screen.BaseFragment
import app.ralrinor.RalriNorFragmentArgs
import app.ralrinor.RalriNorViewModel
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import app.ui.assistedViewModels as assistedViewModel

class RalriNorFragment : BaseFragment(R.layout.fragment_lost_tag) {

    private val binding by viewBinding(FragmentRalriNorBinding::bind)

    private val args by navArgs<RalriNorFragmentArgs>()

    val viewModel: RalriNorViewModel by assistedViewModel {
        // Because viewModelFactory is lateinit, reading viewModel before injection has set it throws.
        viewModelFactory.create(args.controlWithUser)
    }

    @Inject
    lateinit var viewModelFactory: RalriNorViewModel.Factory

    override fun onStart() {
        super.onStart()
        // Runs from onStart, after onViewCreated has set up the binding. A password of only
        // spaces, such as "  ", keeps the button disabled.
        launchInViewLifecycle {
            viewModel.state.collect { state ->
                binding.continueBtn.isEnabled = state.password.isNotBlank()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            username.setInputValue(args.controlWithUser.userEntity.username, true)
            username.inputView.isEnabled = false
            password.setOnInputChangedListener { value ->
                with(viewModel) {
                    // Takes the state's first component and keeps it, so only the password part of
                    // the state changes.
                    val (username) = state.value
                    setState(RalriNorViewModel.State(username, value))
                }
            }
            // The password can only be edited while none is stored for the user.
            args.controlWithUser.userEntity.password.let { value ->
                password.setInputValue(value, true)
                // For example, null or "" leaves the field editable, while "abc" locks it.
                password.inputView.isEnabled = value == null || value.isBlank()
            }
            continueBtn.setOnClickListener(MultiClickListener(this@RalriNorFragment))

            // When the fragment is not attached to an activity, activity is null and pressing back
            // does nothing.
            toolbar.onBackListener = {
                activity?.onBackPressed()
            }
            headline.setAccentText(args.controlWithUser.userEntity.username)
            headline.setHeadlineTextAnimated(
                headline.resources.getString(
                    R.string.action_tag_title
                ), false)

            continueBtn.setText(R.string.action_tag_confirm)
            message.isGone = true
        }
    }
}
