/*
 * Shows one control's cameras in a two-column grid, with a pulsing skeleton placeholder and an
 * error view. The navigation arguments supply the device id and username for the camera request in
 * onCreate, and also the values that build the LoggedInViewModel shared across the logged-in
 * graph. Two flows drive the screen: the local view model's state fills the adapter, and the graph
 * view model's loggedIn and cameras pair switches the skeleton, error view and animation. onStart
 * starts the preview and onStop cancels running view-model work, so that work follows the visible
 * lifecycle.
 */
package com.bravenex.wapploxx.cyvazo.screen.cameras

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionManager
import app.cameras.CameraFragmentDirections
import app.cameras.CameraGridAdapter
import app.cameras.retryCameraCoroutine
import app.screen.BaseFragment
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import app.details.ControlDetailsFragmentArgs
import app.details.LoggedInViewModel
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import androidx.transition.AutoTransition
import app.ui.FragmentArgumentsProvider
import app.ui.FragmentStoreProducer
import app.ui.NavBundleViewModelProducer
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.databinding.FragmentCamerasBinding
import com.bravenex.wapploxx.cyvazo.dto.CameraGridItem
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class CamerasGridFragment : BaseFragment(R.layout.fragment_cameras) {
    private val binding: FragmentCamerasBinding by viewBinding(ViewBinder())
    private val viewModel: CamerasViewModel by viewModels()
    @Inject
    lateinit var loggedInViewModelFactory: LoggedInViewModel.LoggedInViewModelFactory
    private val args: ControlDetailsFragmentArgs by NavArgsLazy(
        ControlDetailsFragmentArgs::class,
        { FragmentArgumentsProvider(this, R.id.loggedInGraph, 1)() as android.os.Bundle }
    )
    /**
     * createViewModelLazy calls the factory lambda only when the store has no LoggedInViewModel
     * yet, so args.controlWithUser and args.uuid are read only when the model is first built.
     */
    private val graphViewModel: LoggedInViewModel by createViewModelLazy(
        LoggedInViewModel::class,
        FragmentStoreProducer(FragmentArgumentsProvider(this, R.id.loggedInGraph, 0), 1)::getViewModelStore,
        factoryProducer = NavBundleViewModelProducer(this, R.id.loggedInGraph) {
            loggedInViewModelFactory.create(args.controlWithUser, args.uuid)
        }
    )
    /**
     * This is lateinit because it needs binding.camerasSkeleton and is assigned in onViewCreated.
     * StateCollector starts or cancels it, and that collector is launched only after the
     * assignment.
     */
    private lateinit var alphaAnimation: ObjectAnimator

    /**
     * The transition is limited to these two views, so beginDelayedTransition animates only their
     * visibility changes and leaves the grid alone.
     */
    private val skeletonErrorViews = AutoTransition().apply {
        addTarget(R.id.cameras_skeleton)
        addTarget(R.id.cameras_error)
    }

    /**
     * The adapter is created with the fragment rather than with the view, so it lasts across view
     * recreation; both handlers keep a reference to this fragment.
     */
    private val adapter: CameraGridAdapter = CameraGridAdapter(
        onCameraClick = CameraClickHandler(this),
        onRetryClick = RetryClickHandler(this)
    )

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs once per fragment instance, not on every view recreation.
        viewModel.getCameras(
            deviceId = args.controlWithUser.controlEntity.deviceId,
            controlUser = args.controlWithUser.userEntity.username
        )
    }

    override fun onStart() {
        super.onStart()
        viewModel.startPreview()
    }

    override fun onStop() {
        super.onStop()
        // noCameras is reset to false before the work is cancelled.
        viewModel.noCameras = false
        // Cancel the jobs still running in the view model's scope
        viewModel.viewModelScope.coroutineContext[Job]?.cancelChildren()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The alpha goes from 1.0 to 0.3 in 1000 ms, and REVERSE with INFINITE brings it back, so
        // one full pulse takes 2000 ms.
        alphaAnimation = ObjectAnimator.ofFloat(binding.camerasSkeleton, "alpha", 1.0f, 0.3f).setDuration(
            1000
        )
        alphaAnimation.repeatCount = ValueAnimator.INFINITE
        alphaAnimation.repeatMode = ValueAnimator.REVERSE
        binding.camerasList.setHasFixedSize(true)
        binding.camerasList.layoutManager = GridLayoutManager(requireContext(), 2)
        // With the item animator removed, list updates from submitList are applied without change
        // animations.
        binding.camerasList.itemAnimator = null
        binding.camerasList.adapter = adapter
        launchInViewLifecycle {
            viewModel.state.collect(CamerasListCollector(this@CamerasGridFragment))
        }
        // distinctUntilChanged compares the pairs with equals, so an emission goes through only
        // when loggedIn changes or the cameras list changes by content.
        launchInViewLifecycle {
            graphViewModel.state
                .map { data ->
                    data.loggedIn to data.cameras
                }
                .distinctUntilChanged()
                .collect(StateCollector(this@CamerasGridFragment))
        }
    }

    private class ViewBinder : (android.view.View) -> FragmentCamerasBinding {
        override fun invoke(view: android.view.View): FragmentCamerasBinding {
            return FragmentCamerasBinding.bind(view)
        }
    }

    private class CameraClickHandler(private val fragment: Fragment) : (CameraGridItem) -> Unit {
        override fun invoke(data: CameraGridItem) {
            (fragment as CamerasGridFragment).viewModel.appNavigator
                .navigate(
                    CameraFragmentDirections.actionCamerasFragmentToCamerasPagerFragment(
                        false,
                        data.cameraEntity.id,
                        -1
                    )
                )
        }
    }

    private class RetryClickHandler(private val fragment: Fragment) : (CameraGridItem) -> Unit {
        override fun invoke(data: CameraGridItem) {
            (fragment as CamerasGridFragment).viewModel.retryCameraCoroutine(
                data.cameraEntity
            )
        }
    }

    private class StateCollector(private val fragment: CamerasGridFragment) : kotlinx.coroutines.flow.FlowCollector<Pair<Boolean?, List<CameraEntity>?>> {
        override suspend fun emit(value: Pair<Boolean?, List<CameraEntity>?>) {
            // isLoading holds data.loggedIn from the mapped pair.
            val (isLoading, cameras) = value
            with(fragment) {
                TransitionManager.beginDelayedTransition(binding.root, skeletonErrorViews)
                // Only an explicit false counts as an error; null and true both fall through to
                // the skeleton branch. Example: (false, null) shows the error and hides the
                // skeleton, while (null, emptyList) hides the error and shows the skeleton.
                val isError = isLoading == false
                binding.camerasError.isVisible = isError
                if (isError) {
                    binding.camerasSkeleton.isVisible = false
                } else {
                    binding.camerasSkeleton.isVisible = cameras.isNullOrEmpty()
                }
                // The pulse runs only while cameras is null. An empty list cancels it even though
                // the skeleton stays visible.
                if (cameras == null) {
                    alphaAnimation.start()
                } else {
                    alphaAnimation.cancel()
                }
            }
        }
    }

    private class CamerasListCollector(private val fragment: CamerasGridFragment) : kotlinx.coroutines.flow.FlowCollector<CamerasViewModel.CameraState> {
        override suspend fun emit(value: CamerasViewModel.CameraState) {
            // The adapter receives value.cameras as its new list.
            fragment.adapter.submitList(value.cameras)
        }
    }
}
