/*
 * Shows the detail screen for one wapploxx item taken from the navigation arguments: its title, a
 * state-driven action button with pulse and progress-ring animations, and a camera pager. Two
 * flows are collected once the view exists. StateObserver receives the lock view model's state,
 * and CamerasObserver receives the logged-in graph view model's state after it passes through
 * CameraEntityFilter. Each state branch first cancels the jobs and click listeners left by the
 * previous branch. It then sets the new button and listener setup and animates a ConstraintSet
 * change through beginTransition.
 */
package com.bravenex.wapploxx.cyvazo.screen.details.wapploxx

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavArgsLazy
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import camerastream.CamerasPagerFragmentArgs
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.databinding.FragmentWapploxxDetailsBinding
import com.bravenex.wapploxx.cyvazo.extension.FragmentViewBindingDelegate
import com.bravenex.wapploxx.cyvazo.extension.autoCancel
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerFragment
import dagger.hilt.android.AndroidEntryPoint
import app.details.ControlDetailsFragmentArgs
import app.details.LoggedInViewModel
import interpolator.SpringInterpolator
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import app.ui.anim.ArrowHeadAnimatorListener
import app.ui.anim.ProgressAnimatorUpdateListener
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import androidx.navigation.fragment.findNavController
import app.dialogs.DialogManager
import app.ui.ViewModelFactoryProducer
import app.details.hilt.CameraEntityFilter
import app.details.hilt.DetailsClickListener
import app.details.hilt.WapploxxDetailViewModel
import app.details.hilt.WapploxxDetailsFragmentArgs
import app.details.hilt.showLocked
import app.details.hilt.showUnlockedAnimation

@AndroidEntryPoint
class WapploxxDetailsFragment : app.details.hilt.HiltFragment(R.layout.fragment_wapploxx_details) {

    private val binding by FragmentViewBindingDelegate(this, FragmentWapploxxDetailsBinding::bind)
    /**
     * Despite its name, this lazily parses WapploxxDetailsFragmentArgs from the fragment's own
     * arguments bundle on first access; ArgumentsProvider throws if that bundle is null.
     */
    private val detailsViewModelLazy = NavArgsLazy(
        WapploxxDetailsFragmentArgs::class,
        ArgumentsProvider(this)
    )
    /**
     * Scoped to this fragment's viewModelStore. The factory reads the injected viewModelFactory
     * and the parsed args, so the first access must come after injection and after the arguments
     * are set.
     */
    private val lockModelLazy = ViewModelLazy(
        WapploxxDetailViewModel::class,
        { viewModelStore },
        ViewModelFactoryProducer { viewModelFactory.create(detailsViewModelLazy.value.wapploxx) }
    )

    /**
     * Reads the arguments of the loggedInGraph back stack entry; the !! throws if that entry
     * carries no arguments, and getBackStackEntry throws if the graph is not on the back stack.
     */
    private val graphArgsLazy = NavArgsLazy(ControlDetailsFragmentArgs::class,
        { findNavController().getBackStackEntry(R.id.loggedInGraph).arguments!! }
    )
    /**
     * Stored in the graph entry's viewModelStore, so every destination inside loggedInGraph that
     * uses this store gets the same LoggedInViewModel instance.
     */
    private val graphViewModelLazy = ViewModelLazy(LoggedInViewModel::class,
        { findNavController().getBackStackEntry(R.id.loggedInGraph).viewModelStore },
        ViewModelFactoryProducer {
            loggedInViewModelFactory.create(graphArgs.controlWithUser, graphArgs.uuid)
        }
    )
    private val graphArgs get() = graphArgsLazy.value

    /**
     * Holds the job started by showLocked in the idle branch; cancelJobs cancels it whenever a new
     * non-null state arrives.
     */
    private var jobCameras: Job? = null
    /**
     * Holds the job started by showUnlockedAnimation in the unlocked-animating branch, cancelled
     * the same way as jobCameras.
     */
    private var jobState: Job? = null
    /**
     * Loaded once in onCreate and restarted on the pulse view each time a LockedState arrives.
     */
    private lateinit var pulseAnimation: Animation
    @Inject lateinit var viewModelFactory: WapploxxDetailViewModel.ViewModelFactory
    @Inject lateinit var loggedInViewModelFactory: LoggedInViewModel.LoggedInViewModelFactory
    val lockModel get() = lockModelLazy.value
    val detailsViewModel get() = detailsViewModelLazy.value

    /**
     * Used by beginTransition for every layout change: 500 ms with a spring curve, with all
     * changes running together, and the title excluded so the transition never animates it.
     */
    private val lockTransition: Transition = AutoTransition().apply {
        setDuration(500L)
        setInterpolator(SpringInterpolator(0.2, 10.0))
        setOrdering(TransitionSet.ORDERING_TOGETHER)
        excludeTarget(R.id.lockDetail_title, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pulseAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.pulse_animation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lockDetailTitle.setHeadlineTextAnimated(
            detailsViewModelLazy.value.wapploxx.name,
            false
        )
        // The toolbar's end icon forwards to the activity's back handling; when the fragment is
        // detached, activity is null and the tap does nothing.
        binding.lockDetailToolbar.setOnEndIconListener {
            activity?.onBackPressed()
        }

        // Every ViewModelState emitted by the lock view model is applied to the views by
        // StateObserver.
        launchInViewLifecycle {
            lockModelLazy.value.state.collect(StateObserver())
        }

        // The graph state is handed to CameraEntityFilter, which is given CamerasObserver and this
        // fragment and feeds camera lists to CamerasObserver.
        launchInViewLifecycle {
            graphViewModelLazy.value.state.collect(
                CameraEntityFilter(CamerasObserver(), this@WapploxxDetailsFragment)
            )
        }
    }


    /**
     * Must be called before a ConstraintSet is applied; the constraint change is then animated
     * with lockTransition instead of jumping into place.
     */
    private fun beginTransition() {
        TransitionManager.beginDelayedTransition(binding.root, lockTransition)
    }

    /**
     * Clears the listeners that only the unlocked-animating branch sets, so the ring and abort
     * hint stop responding in the other states.
     */
    private fun clearClickListeners() {
        binding.lockDetalArrowProgress.setOnClickListener(null)
        binding.lockDetailTapToAbort.setOnClickListener(null)
    }

    private fun cancelJobs() {
        jobState?.cancel()
        jobCameras?.cancel()
    }

    /**
     * Fades the progress ring only when it is not already invisible. For example, alpha 0.6
     * animates to 0 over 300 ms with update mode 2, and ArrowHeadAnimatorListener is attached to
     * the same animator.
     */
    private fun hideProgress() = binding.run {
        if (lockDetalArrowProgress.alpha != 0F) {
            ValueAnimator.ofFloat(lockDetalArrowProgress.alpha, 0F).run {
                duration = 300L
                addUpdateListener(
                    ProgressAnimatorUpdateListener(
                        lockDetalArrowProgress,
                        2
                    )
                )
                addListener(ArrowHeadAnimatorListener(lockDetalArrowProgress))
                start()
            }
        }
    }


    /**
     * Supplies the bundle for NavArgsLazy and fails fast with the fragment in the message instead
     * of parsing missing arguments.
     */
    private class ArgumentsProvider(private val fragment: WapploxxDetailsFragment) : Function0<Bundle> {
        override fun invoke(): Bundle =
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    private inner class StateObserver : FlowCollector<WapploxxDetailViewModel.ViewModelState> {
        override suspend fun emit(value: WapploxxDetailViewModel.ViewModelState) {
            // A null lockState falls through to the null branch and leaves the screen unchanged.
            when (val lockState = value.lockState) {
                WapploxxDetailViewModel.LockState.IdleState -> {
                    cancelJobs()
                    binding.lockDetailPulseView.visibility = View.INVISIBLE
                    binding.lockDetailPulseView.clearAnimation()
                    hideProgress()
                    // Idle: the pulse stops, the ring fades out, and the button shows the locked
                    // text without accepting clicks.
                    clearClickListeners()

                    binding.run {
                        lockDetailButton.run {
                            setOnClickListener(null)
                            isClickable = false
                        }
                        lockDetailButton.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_primary))
                        lockDetailButton.setText(R.string.loxx_locked)
                    }

                    // The job is kept so the next state's cancelJobs stops it.
                    jobCameras = launchInViewLifecycle { showLocked(this@WapploxxDetailsFragment) }

                    beginTransition()

                    // Button docked to the bottom, abort hint hidden
                    ConstraintSet().run {
                        // Copies the current constraints so that only the changes below differ
                        // from the layout on screen.
                        clone(binding.root)

                        // The top constraint is removed before the bottom one is set, so the
                        // button is anchored only to the parent's bottom with the padding.
                        clear(binding.lockDetailButton.id, ConstraintSet.TOP)
                        connect(binding.lockDetailButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(R.dimen.screen_bottom_padding))

                        setVisibility(binding.lockDetailTapToAbort.id, ConstraintSet.GONE)

                        // Pulls the pulse view's bottom back to the parent's bottom, undoing the
                        // anchoring to the button set in the unlocked-animating layout.
                        connect(binding.pulseAnimation.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                        applyTo(binding.root)
                    }
                }
                WapploxxDetailViewModel.LockState.LockedState -> {
                    cancelJobs()
                    hideProgress()
                    clearClickListeners()

                    // Locked: the button becomes the active control and sends action 0 to
                    // DetailsClickListener. The layout then uses the same docked arrangement as
                    // the idle state.
                    binding.lockDetailButton.setOnClickListener(DetailsClickListener(this@WapploxxDetailsFragment, 0))
                    binding.lockDetailButton.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_primary))
                    binding.lockDetailButton.setText(R.string.loxx_unlock)

                    beginTransition()

                    // Button docked to the bottom, abort hint hidden
                    ConstraintSet().run {
                        clone(binding.root)

                        clear(binding.lockDetailButton.id, ConstraintSet.TOP)
                        connect(binding.lockDetailButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(R.dimen.screen_bottom_padding))

                        setVisibility(binding.lockDetailTapToAbort.id, ConstraintSet.GONE)

                        connect(binding.pulseAnimation.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                        applyTo(binding.root)
                    }

                    binding.lockDetailPulseView.visibility = View.VISIBLE
                    // Clearing before starting restarts the pulse from its beginning when
                    // LockedState is emitted again.
                    binding.lockDetailPulseView.clearAnimation()
                    binding.lockDetailPulseView.startAnimation(pulseAnimation)
                }
                is WapploxxDetailViewModel.LockState.UnlockedAnimatingState -> {
                    // Both values are durations read in milliseconds below: total is the remaining
                    // open time and complete is the full maximum.
                    val (openFor, maxDuration) = lockState
                    cancelJobs()
                    binding.lockDetailPulseView.visibility = View.INVISIBLE
                    binding.lockDetailPulseView.clearAnimation()

                    /* CUSTOM ANIMATION */
                    val total = openFor.toMillis()
                    val complete = maxDuration.toMillis()
                    binding.lockDetalArrowProgress.run {
                        // The ring animation starts only if none of the ring's animators is
                        // running, so a repeated emission of this state does not restart it.
                        if (!animators.any { it.isRunning }) {
                            reset()

                            ValueAnimator().apply {
                                // progress
                                val currentRotation = this@run.currentRotation
                                // Rotation advances by total/9 degrees, so 9000 ms adds 1000
                                // degrees. The sweep starts at 360*total/complete and shrinks to
                                // 0: total 5000 and complete 10000 start at 180 degrees. A total
                                // of 0 gives a start sweep of 0 and a zero duration.
                                setValues(
                                    PropertyValuesHolder.ofFloat(
                                        "rotation",
                                        currentRotation,
                                        currentRotation + (total.toFloat() / 9F),
                                    ),
                                    PropertyValuesHolder.ofFloat(
                                        "sweep_angle",
                                        360 / (complete / total.toFloat()),
                                        0F
                                    )
                                )

                                duration = total

                                // The accelerating curve is chosen when complete minus total is
                                // under 3000 ms. For example, complete 10000 and total 8000 differ
                                // by 2000, so the curve accelerates; total 5000 differs by 5000,
                                // so it is linear.
                                interpolator = if (complete - total < 3000) {
                                    AccelerateInterpolator(0.7F)
                                } else {
                                    LinearInterpolator()
                                }

                                addUpdateListener(
                                    ProgressAnimatorUpdateListener(
                                        this@run,
                                        0
                                    )
                                )

                                // Registered with the ring so the running check above sees it on
                                // later emissions.
                                animators.add(this)

                                start()
                            }
                            /* APPEAR (optional) */
                            if (alpha != 1F) {
                                // Fades the ring in from its current alpha to 1 over 300 ms with
                                // update mode 1, and this animator is also registered with the
                                // ring.
                                ValueAnimator.ofFloat(alpha, 1F).apply {
                                    duration = 300L
                                    addUpdateListener(
                                        ProgressAnimatorUpdateListener(
                                            this@run,
                                            1
                                        )
                                    )
                                    animators.add(this)

                                    start()
                                }
                            }
                        }
                    }

                    jobState = launchInViewLifecycle { showUnlockedAnimation(openFor, this@WapploxxDetailsFragment) }

                    // While the animation runs, the ring sends action 1 and the abort hint sends
                    // action 2; the main button is disabled.
                    binding.lockDetalArrowProgress.setOnClickListener(DetailsClickListener(this@WapploxxDetailsFragment, 1))
                    binding.lockDetailTapToAbort.setOnClickListener(DetailsClickListener(this@WapploxxDetailsFragment, 2))

                    binding.lockDetailButton.setOnClickListener(null)
                    binding.lockDetailButton.isClickable = false

                    beginTransition()

                    // Button pushed below the bottom edge, abort hint shown
                    ConstraintSet().run {
                        clone(binding.root)

                        // The pulse view is anchored to the button's top, and the button's top
                        // sits at the parent's bottom plus padding. This pushes the button below
                        // the visible area while the abort hint is shown.
                        connect(binding.pulseAnimation.id, ConstraintSet.BOTTOM, binding.lockDetailButton.id, ConstraintSet.TOP)
                        clear(binding.lockDetailButton.id, ConstraintSet.BOTTOM)

                        connect(binding.lockDetailButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(R.dimen.screen_bottom_padding))
                        setVisibility(binding.lockDetailTapToAbort.id, ConstraintSet.VISIBLE)

                        applyTo(binding.root)
                    }
                }
                null -> Unit
                is WapploxxDetailViewModel.LockState.UnlockedState -> {
                    // Unlocked: everything animated is stopped and the button shrinks to 90% over
                    // 100 ms. Its end action reports the state's two durations back through
                    // finishedButtonAnimation, and autoCancel links the animation to this
                    // fragment.
                    val (openFor, maxDuration) = lockState
                    cancelJobs()
                    binding.lockDetailPulseView.visibility = View.INVISIBLE
                    binding.lockDetailPulseView.clearAnimation()
                    hideProgress()
                    clearClickListeners()

                    binding.lockDetailButton.setOnClickListener(null)
                    binding.lockDetailButton.isClickable = false

                    binding.lockDetailButton
                        .animate()
                        .setDuration(100)
                        .scaleX(0.9F)
                        .scaleY(0.9F)
                        .autoCancel(this@WapploxxDetailsFragment)
                        .withEndAction(
                            { lockModel.finishedButtonAnimation(openFor, maxDuration) }
                        )
                }
            }
        }
    }

    /**
     * An empty list shows the no-camera drawable. A non-empty list clears that background and adds
     * the pager only if no child tagged "Cameras" exists, so the first camera id is fixed by the
     * first non-empty emission. Later lists do not replace the pager.
     */
    private inner class CamerasObserver: FlowCollector<List<CameraEntity>> {
        override suspend fun emit(value: List<CameraEntity>) {
            if (value.isEmpty()) {
                binding.cameras.background = ContextCompat.getDrawable(requireContext(), R.drawable.no_camera)
            } else {
                binding.cameras.background = null

                val fragment = childFragmentManager.findFragmentByTag("Cameras")
                if (fragment == null) {
                    CamerasPagerFragment().apply {
                        arguments = CamerasPagerFragmentArgs(
                            true,
                            value.first().id,
                            detailsViewModelLazy.value.wapploxx.entityId
                        ).toBundle()
                    }.let { fragment ->
                        childFragmentManager
                            .beginTransaction()
                            .setReorderingAllowed(true)
                            .replace(binding.cameras.id, fragment, "Cameras")
                            .commit()
                    }
                }
            }
        }
    }
}
