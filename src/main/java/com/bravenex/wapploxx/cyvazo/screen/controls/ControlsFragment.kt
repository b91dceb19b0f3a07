/*
 * Shows the stored controls in a two-column grid under a collapsing header with a greeting, and
 * passes taps on to ControlsViewModel. Each time the view is created it asks the view model to
 * load, then collects the view model's state twice within the view lifecycle: once to show the
 * greeting container only when the list is non-empty, and once to feed the adapter. The greeting
 * text comes from a single read of CyvazoSettings. Navigation goes through the view model's
 * AppNavigator, and a control passed in the navigation arguments is opened once per fragment
 * instance.
 */
package com.bravenex.wapploxx.cyvazo.screen.controls

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentControlsBinding
import app.screen.BaseFragment
import app.controls.ControlsAdapter
import app.controls.ControlsFragmentArgs
import app.controls.ControlsFragmentDirections
import dagger.hilt.android.AndroidEntryPoint
import app.support.SpacingItemDecoration
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import app.controls.showHeader
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowInsetsCompat
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import app.fragment.base.MultiClickListener
import cyvazo.settings.CyvazoSettings
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle

@AndroidEntryPoint
class ControlsFragment : BaseFragment(R.layout.fragment_controls) {

    val binding: FragmentControlsBinding by viewBinding(FragmentControlsBinding::bind)
    val viewModel: ControlsViewModel by viewModels()

    /**
     * Built when the fragment is constructed, before any view exists; the lambdas reach viewModel
     * only when an item is tapped, so the lazily created view model is not touched here. A tap on
     * a card starts the login flow, and a tap on its settings action opens that control's settings
     * screen.
     */
    val adapter =
        ControlsAdapter(clickListener = {
            viewModel.onControlClicked(it)
        }, settingsClickListener = {
            viewModel.appNavigator.navigate(
                ControlsFragmentDirections.ActionControlsFragmentToControlSettingsFragment(
                    it
                )
            )
        })

    @Inject
    lateinit var cyvazoSettings: CyvazoSettings

    private val args: ControlsFragmentArgs by navArgs()
    /**
     * Kept on the fragment instance rather than the view, so when the view is recreated and
     * onViewCreated runs again, the control from the arguments is not opened a second time.
     */
    private var hasHandledInitialControl = false

    fun isBackButtonVisible(): Boolean = false
    fun isToolbarVisible(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadCentrals()
        launchInViewLifecycle { showHeader() }
        launchInViewLifecycle {
            viewModel.state.collect { state ->
                binding.greetingContainer.isVisible = state.controlsWithUsers.isNotEmpty()
            }
        }

        binding.toolbar.onEndIconListener = { // configure toolbar action
            viewModel.appNavigator.navigate(
                ControlsFragmentDirections.actionControlsFragmentToAppSettingsFragment()
            )
        }

        launchInViewLifecycle {
            // first() takes only the current settings value, so a username changed while this view
            // is shown is not reflected until the view is created again.
            val settings = cyvazoSettings.getData().first()
            val username = settings.username

            // A null or blank name hides the greeting line and puts the default greeting in the
            // name view; otherwise the name is shown trimmed, so surrounding spaces never reach
            // the title.
            if (username.isNullOrBlank()) {
                binding.controlsTitleGreeting.visibility = View.GONE

                binding.controlsTitleName.text = getString(R.string.centrals_greeting_default)
            } else {
                binding.controlsTitleGreeting.visibility = View.VISIBLE

                binding.controlsTitleGreeting.text =
                    getString(R.string.centrals_greeting_personal)
                binding.controlsTitleName.text = username.trim()
            }
        }

        binding.addControlBtn.setOnClickListener(
            MultiClickListener(this)
        )

        // The toolbar and the collapsing header's start and end sets begin below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.toolbar
        ) { _, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val params = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = top
            binding.toolbar.layoutParams = params
            // The collapsed header image spans the status bar plus the toolbar: a top inset of 24
            // px and a toolbar 56 px high give 80 px.
            binding.motionLayout.getConstraintSet(R.id.end)?.run {
                constrainHeight(R.id.collapsing_image, top + binding.toolbar.height)
                setMargin(R.id.toolbar, ConstraintSet.TOP, top)
            }
            binding.motionLayout.getConstraintSet(R.id.start)?.setMargin(R.id.toolbar, ConstraintSet.TOP, top)
            insets
        }

        binding.controlsList.layoutManager = GridLayoutManager(requireContext(), 2)
        // configure list
        binding.controlsList.adapter = adapter
        binding.controlsList.addItemDecoration(
            SpacingItemDecoration(
                App.dpToPx(10).toInt(), App.dpToPx(10).toInt()
            )
        )
        launchInViewLifecycle {
            viewModel.state.collect { state ->
                adapter.submitList(state.controlsWithUsers)
            }
        }

        // Open the control handed over through the navigation arguments only once
        if (args.autoLoginControl != null && !hasHandledInitialControl) {
            hasHandledInitialControl = true
            viewModel.onControlClicked(args.autoLoginControl!!)
        }
    }

}
