/*
 * Lets the user pick which central is used for auto-login. Tapping a row sends that entry's user
 * name to the view model. The list contents and the highlighted selection come from two separate
 * streams read from the view model's state, both tied to the view lifecycle. The disable button's
 * clicks go to a MultiClickListener built with this fragment.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.autologin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.screen.BaseFragment
import autologin.list.AutoLoginCentralAdapter
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentAutoLoginBinding
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import de.bravenex.styles.util.FadingTitleBehaviour
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import app.fragment.base.MultiClickListener

class AutologinFragment : BaseFragment(R.layout.fragment_auto_login) {

    val viewModel: AutoLoginViewModel by viewModels()
    /**
     * The adapter is created once per fragment instance and attached again each time the view is
     * created, so its row callback always points at this fragment.
     */
    private val adapter = AutoLoginCentralAdapter(::onCentralSelected)

    private val viewBinding by viewBinding(FragmentAutoLoginBinding::bind)

    /**
     * Only the user name is forwarded, so the view model decides how that maps to the stored
     * auto-login id.
     */
    private fun onCentralSelected(user: ControlWithUser) {
        viewModel.setAutoLoginForCentral(user.userName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            autoLoginSystems.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            autoLoginSystems.adapter = adapter

            autoLoginDisableAutoLogin.setOnClickListener(MultiClickListener(this@AutologinFragment))

            FadingTitleBehaviour(
                this@AutologinFragment,
                autoLoginScroll,
                autoLoginHeader,
                autoLoginToolbar.title
            )

            autoLoginToolbar.onBackListener = {
                activity?.onBackPressed()
            }

            launchInViewLifecycle {
                // distinctUntilChanged means the list is resubmitted only when controlsWithUsers
                // itself changes, not when just the selection changes.
                viewModel.state.map { it.controlsWithUsers }.distinctUntilChanged().collect {
                    adapter.submitList(it)
                }
            }

            launchInViewLifecycle {
                // Selection is a separate stream, so moving it updates the adapter's highlighted
                // row without submitting the list again.
                viewModel.state.map { it.autoLoginCompositeId }.distinctUntilChanged().collect {
                    adapter.selected = it
                }
            }
        }
    }
}
