/*
 * Shows one valsator's details screen and switches it between an unlocked and a locked look from
 * the remaining unlock time in the valsator view model's state. Two collectors started in
 * onViewCreated drive the UI. DurationCollector swaps the image, the pulse and the two buttons,
 * and waits out any remaining time. CameraListCollector embeds a single camera pager the first
 * time a non-empty camera list arrives. The camera list comes from the nav-graph-scoped
 * LoggedInViewModel and passes through CameraFilterCollector first.
 */
package com.bravenex.wapploxx.cyvazo.screen.details.valsator

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.navigation.fragment.navArgs
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import camerastream.CamerasPagerFragmentArgs
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.databinding.FragmentValsatorDetailsBinding
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerFragment
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import app.details.ControlDetailsFragmentArgs
import app.details.LoggedInViewModel
import kotlinx.coroutines.flow.conflate
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import app.fragment.base.MultiClickListener
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import androidx.fragment.app.viewModels
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.screen.BaseFragment
import app.ui.ViewModelProviderFactory
import app.valsator.CameraFilterCollector
import app.valsator.ValsatorDetailViewModel
import app.valsator.ValsatorDetailsFragmentArgs

@AndroidEntryPoint
class ValsatorDetailsFragment : BaseFragment(R.layout.fragment_valsator_details) {

    @Inject
    lateinit var viewModelFactory: ValsatorDetailViewModel.AssistedFactory

    @Inject
    lateinit var loggedInViewModelFactory: LoggedInViewModel.LoggedInViewModelFactory

    private val binding: FragmentValsatorDetailsBinding by viewBinding(FragmentValsatorDetailsBinding::bind)

    val args: ValsatorDetailsFragmentArgs by navArgs()

    /**
     * The view model is scoped to this fragment and built once from the valsator passed in the
     * navigation arguments, so a different valsator needs a new fragment instance.
     */
    val valsatorViewModel: ValsatorDetailViewModel by viewModels { ViewModelProviderFactory { viewModelFactory.create(args.wapploxx) } }

    /**
     * These arguments are read from the loggedInGraph back stack entry, not from this fragment.
     * That graph must be on the back stack and carry arguments, or the lookup or the !! throws.
     */
    private val loggedInGraphArgsViewModel: ControlDetailsFragmentArgs by NavArgsLazy(ControlDetailsFragmentArgs::class) { findNavController().getBackStackEntry(R.id.loggedInGraph).arguments!! }

    /**
     * The view model is shared by every destination in loggedInGraph and is created only on first
     * access, from the graph-level arguments above.
     */
    private val graphViewModel: LoggedInViewModel by navGraphViewModels(R.id.loggedInGraph) { ViewModelProviderFactory { loggedInViewModelFactory.create(loggedInGraphArgsViewModel.controlWithUser, loggedInGraphArgsViewModel.uuid) } }

    private lateinit var pulseAnimation: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The animation is loaded here, before any view exists, so showClosedState can use it once
        // the collectors in onViewCreated start.
        pulseAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.pulse_animation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setHeadlineTextAnimated(args.wapploxx.name, false)
        binding.toolbar.setOnEndIconListener { valsatorViewModel.navigator.navigateBack() }
        binding.openedBtn.setOnClickListener { }
        binding.openBtn.setOnClickListener(MultiClickListener(this))
        // conflate keeps only the newest duration while DurationCollector is suspended in its
        // delay. Intermediate values are dropped, and the latest one is handled after the wait
        // ends.
        launchInViewLifecycle { valsatorViewModel.state.map { it.wapploxxEntity.remainingUnlockDuration() }.conflate().collect(DurationCollector(this@ValsatorDetailsFragment)) }
        launchInViewLifecycle { graphViewModel.state.collect(CameraFilterCollector(CameraListCollector(this@ValsatorDetailsFragment), this@ValsatorDetailsFragment)) }
    }

    /**
     * Restarts the pulse and shows the off image with the open button, hiding the opened button.
     */
    private fun showClosedState() {
        binding.pulseAnimation.startAnimation(pulseAnimation)
        Glide.with(this).load(R.drawable.valsator_off).into(binding.image)
        binding.openBtn.visibility = View.VISIBLE
        binding.openedBtn.visibility = View.GONE
    }

    private class DurationCollector(private val fragment: ValsatorDetailsFragment): FlowCollector<Duration> {
        override suspend fun emit(duration: Duration) {
            // A zero duration means nothing is unlocked, so the locked look is shown at once.
            if (duration.isZero) fragment.showClosedState() else {
                fragment.binding.pulseAnimation.clearAnimation()

                Glide.with(fragment)
                    .load(R.drawable.valsator_on)
                    .into(fragment.binding.image)

                fragment.binding.openBtn.visibility = View.GONE
                fragment.binding.openedBtn.visibility = View.VISIBLE

                // This suspends for the whole remaining time. For example, a 5-second duration
                // shows the on image and then reverts after 5000 ms, unless the coroutine is
                // cancelled first.
                delay(duration.toMillis())
                fragment.showClosedState()
            }
        }
    }

    private class CameraListCollector(private val fragment: ValsatorDetailsFragment): FlowCollector<List<CameraEntity>> {
        override suspend fun emit(value: List<CameraEntity>) {
            when {
                value.isNotEmpty() -> {
                    // Clears the no-camera placeholder set by the empty-list branch.
                    fragment.binding.cameras.background = null

                    // the pager was already added
                    if (fragment.childFragmentManager.findFragmentByTag("Cameras") != null) return

                    val valsatorId = fragment.args.wapploxx.entityId

                    val cameraPagerFragment = CamerasPagerFragment().apply {
                        // The pager gets the first camera of that list and this valsator's id,
                        // and later lists never update it.
                        arguments = CamerasPagerFragmentArgs(true, value.first().id, valsatorId).toBundle()
                    }

                    fragment.childFragmentManager.commit {
                        // Reordering is allowed so the fragment manager may optimise this add
                        // within the transaction.
                        setReorderingAllowed(true)
                        add(fragment.binding.cameras.id, cameraPagerFragment, "Cameras")
                    }
                }
                else -> fragment.binding.cameras.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.no_camera)
            }
        }
    }

    companion object {
        /** The delegated properties of this fragment, in the order the listeners index them. */
        @JvmField
        val propertyDelegates: Array<kotlin.reflect.KProperty<*>> = arrayOf(ValsatorDetailsFragment::binding, ValsatorDetailsFragment::args, ValsatorDetailsFragment::valsatorViewModel)
    }
}
