/*
 * Shows one central's locks and hotkeys, the device status panel, the tutorial animation and the
 * rating prompt. Each emission of the screen view model's state rebuilds both lists and submits
 * them to their adapters. The graph-scoped session's state feeds the status panel and the bottom
 * navigation tabs. Clicks on the panel go to the session view model, and row actions receive this
 * fragment so they can call back into it. Up navigation runs through the screen view model's
 * navigator.
 */
package com.bravenex.wapploxx.cyvazo.screen.details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.CameraTabVisibilityTask
import app.billing.LogsTabVisibilityTask
import app.details.ControlDetailsFragmentArgs
import app.details.ControlDetailsViewModel
import app.details.DelayedClickableAnimationListener
import app.details.HotKeyUsageAction
import app.details.HotKeyUsageHistoryAction
import app.details.LockFavoredAction
import app.details.LoggedInViewModel
import app.details.NonEmptyFlowMapper
import app.details.OpenWapploxxDetailsAction
import app.details.WapploxxUsageDialogAction
import app.details.WapploxxUsageHistoryAction
import app.details.assumeAppWasRated
import app.details.dismissTutorial
import app.details.onSystemClicked
import app.screen.BaseFragment
import app.ui.ViewModelProviderFactory
import app.ui.holder.LockListAdapter
import app.ui.holder.LockListDecoration
import com.airbnb.lottie.LottieAnimationView
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import com.bravenex.wapploxx.cyvazo.databinding.FragmentControlDetailsBinding
import com.bravenex.wapploxx.cyvazo.dto.HotKeyItem
import com.bravenex.wapploxx.cyvazo.dto.TagReaderItem
import com.bravenex.wapploxx.cyvazo.dto.WapploxxItem
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import com.garlenor.cyvazo.dto.DeviceType
import cyvazo.settings.CyvazoSettings
import de.bravenex.styles.dialog.DialogMessage
import javax.inject.Inject
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.dialog.DialogButton

/**
 * The start of the logged-in graph: the central's locks and hotkeys (favourites first), the alarm
 * systems in the device status panel, and the tutorial animation. The session itself lives in the
 * graph-scoped [LoggedInViewModel]; the lists and lock actions in [ControlDetailsViewModel].
 */
class ControlDetailsFragment : BaseFragment(R.layout.fragment_control_details) {

    @Inject lateinit var cyvazoSettings: CyvazoSettings
    /**
     * Both factories are read lazily inside the view model delegates, so injection must be done
     * before either view model is first accessed, or the lateinit access throws.
     */
    @Inject lateinit var viewModelFactory: ControlDetailsViewModel.Factory
    @Inject lateinit var loggedInViewModelFactory: LoggedInViewModel.LoggedInViewModelFactory

    val binding by viewBinding(FragmentControlDetailsBinding::bind)

    private val args: ControlDetailsFragmentArgs by navArgs()

    /**
     * Created on first access from the central and user in the navigation arguments, and stored in
     * this fragment's own view model store.
     */
    private val viewModel: ControlDetailsViewModel by viewModels {
        ViewModelProviderFactory { viewModelFactory.create(args.controlWithUser) }
    }

    /** The session of the central, shared by every screen of the logged-in graph. */
    val graphViewModel: LoggedInViewModel by navGraphViewModels(R.id.loggedInGraph) {
        // The factory runs only when the graph's store has no instance yet, so the first screen of
        // the graph to ask sets the central, user and uuid for the whole session.
        ViewModelProviderFactory { loggedInViewModelFactory.create(args.controlWithUser, args.uuid) }
    }

    fun viewModelOf(): ControlDetailsViewModel = viewModel

    /**
     * Held by the fragment rather than the view, so a recreated view reattaches the same adapters,
     * which still hold their last submitted lists.
     */
    private val locksAdapter = LockListAdapter()

    private val hotkeysAdapter = LockListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Goes up through the view model's navigator, not the fragment's own NavController.
        binding.toolbar.setOnBackListener { findNavControllerUp() }
        binding.locks.layoutManager = LinearLayoutManager(requireContext())
        binding.locks.adapter = locksAdapter
        binding.locks.addItemDecoration(LockListDecoration(locksAdapter))
        binding.hotkeys.layoutManager = LinearLayoutManager(requireContext())
        binding.hotkeys.adapter = hotkeysAdapter
        binding.hotkeys.addItemDecoration(LockListDecoration(hotkeysAdapter))

        // Launched in the session's scope, not the view's, so the work continues if the view is
        // destroyed and is cancelled only when the graph's view model is cleared.
        binding.deviceStatus.onDeviceStatusClicked = { status ->
            graphViewModel.viewModelScope.launch { graphViewModel.onSystemClicked(status) }
        }
        // A click on the panel itself retries a failed login when the failure allows it.
        binding.deviceStatus.setOnClickListener {
            graphViewModel.viewModelScope.launch { graphViewModel.onSystemClicked(null) }
        }

        launchInViewLifecycle {
            // Every emission maps all rows again, so each row action holds the history entry of
            // the current state.
            viewModel.state.collect { state ->
                binding.header.setHeadlineTextAnimated(state.controlWithUser.controlEntity.name, false)
                val fragment = this@ControlDetailsFragment
                // A lock loads while it is open: from its opening until its unlock time has passed.
                val locks = state.wapploxx.wapploxxList.map { history ->
                    val cached = state.wapploxx.isCached
                    // For example, a lock with 5 s of unlock time left shows as loading, and one
                    // with zero left does not.
                    val loading = !history.entity.remainingUnlockDuration().isZero
                    // Only cylinders get the usage dialog action. Every other device type becomes
                    // a tag reader row whose main action opens the lock details instead.
                    if (history.entity.deviceType == DeviceType.Cylinder) WapploxxItem(cached, loading, history,
                        WapploxxUsageDialogAction(fragment, history), LockFavoredAction(fragment, history), WapploxxUsageHistoryAction(fragment, history))
                    else TagReaderItem(cached, loading, history,
                        OpenWapploxxDetailsAction(fragment, history), LockFavoredAction(fragment, history), WapploxxUsageHistoryAction(fragment, history))
                }
                // Sorted by each item's own key, highest first, so a key of 3 lists before 1. The
                // cast holds because the mapping above builds only these two item types.
                locksAdapter.submitList(locks.sortedByDescending { if (it is WapploxxItem) it.sortKey else (it as TagReaderItem).sortKey })
                // Hotkey rows are never shown as loading and are ordered by score, highest first.
                hotkeysAdapter.submitList(state.hotkeys.hotkeyList
                    .map { HotKeyItem(state.hotkeys.isCached, false, it, HotKeyUsageAction(fragment, it), HotKeyUsageHistoryAction(fragment, it)) }
                    .sortedByDescending { it.getScore() })
            }
        }
        launchInViewLifecycle {
            graphViewModel.state.collect { binding.deviceStatus.setState(it.deviceStatusViewState) }
        }
        // The bottom nav's cameras tab follows whether the session has cameras, its logs tab whether it is logged in.
        launchInViewLifecycle {
            // The host activity must be MainActivity; any other activity makes this cast throw.
            val main = (requireActivity() as MainActivity).viewModel
            // A null loggedIn counts as false, so the logs tab stays hidden until the session
            // reports a login.
            graphViewModel.state.onEach { LogsTabVisibilityTask.setLogsTabVisible(main, it.loggedIn == true) }
                .collect(NonEmptyFlowMapper { CameraTabVisibilityTask.setCameraTabVisible(main, it) })
        }
        launchInViewLifecycle {
            // The settings are read once per view, so a later change of the flag neither shows nor
            // hides the tutorial on this view.
            if (cyvazoSettings.getData().first().showCentralTutorial) showTutorial(binding.tutorial)
        }
        launchInViewLifecycle {
            // The view model decides whether to ask. Only the rate button is given an action here,
            // which records the rating and opens the store.
            if (viewModel.checkAppRatingDialog()) {
                dialogManager.showDialogWithButtons(
                    DialogMessage.Resources(R.string.details_rating_message),
                    DialogButton(R.string.details_rating_rate) { rateApp() },
                    DialogButton(R.string.details_rating_later),
                    tag = "app_rating"
                )
            }
        }
    }

    private fun findNavControllerUp() {
        viewModel.appNavigator.navigateUp()
    }

    private fun rateApp() {
        // The rating is recorded before the store opens, whether or not the user rates there.
        viewModel.assumeAppWasRated()
        val packageName = requireContext().packageName
        try {
            // The market scheme opens the installed store app. If no app handles it, startActivity
            // throws ActivityNotFoundException and the store's web page is opened instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /**
     * Plays the tutorial forwards; a tap plays it backwards and, 3 s after, forwards again (see
     * [DelayedClickableAnimationListener]). The close button stores that the tutorial was seen.
     */
    private fun showTutorial(lottie: LottieAnimationView) {
        binding.tutorialContainer.visibility = View.VISIBLE
        // The first play runs frames 0 through 17 forwards.
        lottie.setMinAndMaxFrame(0, 17)
        lottie.speed = 1.0f
        lottie.playAnimation()
        lottie.setOnClickListener {
            // Taps are ignored until the listener added below makes the view clickable again.
            lottie.isClickable = false
            // At speed -1 the range plays from frame 7 back to 0, so a tap rewinds only the first
            // part of the animation.
            lottie.setMinAndMaxFrame(0, 7)
            lottie.speed = -1.0f
            lottie.playAnimation()
            lottie.addAnimatorListener(DelayedClickableAnimationListener(this, lottie))
        }
        binding.tutorialClose.setOnClickListener {
            // The container is hidden right away. Later views stay without the tutorial only
            // because the next view creation reads showCentralTutorial again.
            viewModel.dismissTutorial()
            binding.tutorialContainer.visibility = View.GONE
        }
    }

    companion object {
        /** The delegated properties of this fragment, in the order the listeners index them. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(ControlDetailsFragment::binding)
    }
}
