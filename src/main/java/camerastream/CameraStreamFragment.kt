/*
 * Plays one camera's RTSP stream as a page of a pager, taking the camera and a hideControls flag
 * from the fragment arguments in onCreate. On resume it asks the view model to load the stream and
 * collects its state, passing the URL, credentials and audio flag to the stream view and starting
 * it. A second collector on the parent's shared pager state adds or pops a PTZ child fragment as
 * ptzActive changes. On pause both collectors are cancelled and the stream is stopped. View setup
 * sends stream-state changes back to the view model, shows progress and retry with a transition,
 * and loads a blurred snapshot as the background.
 */
package camerastream

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.BitmapImageViewTarget
import jp.wasabeef.glide.transformations.BlurTransformation
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.cancelChildren
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.databinding.FragmentCameraStreamBinding
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lt.priretor.rtspclient.StreamInfo
import lt.priretor.rtspclient.rtsp.RTSPClientState

class CameraStreamFragment : HiltLayoutFragment(R.layout.fragment_camera_stream) {

    companion object

    private val bindingDelegate = viewBinding(CameraStreamBinder)
    /**
     * Reads through bindingDelegate, which uses CameraStreamBinder to turn the fragment view into
     * the binding.
     */
    private val binding: FragmentCameraStreamBinding by bindingDelegate

    private val visibilityGroup = AutoTransition().apply {
        addTarget(R.id.camera_stream_progress)
        addTarget(R.id.camera_stream_retry)
    }

    private lateinit var camera: CameraEntity
    /**
     * Comes from the arguments, and getBoolean gives false when the key is absent.
     */
    private var hideControls: Boolean = false

    @Inject lateinit var viewModelFactory: CameraStreamViewModel.Factory
    /**
     * The factory lambda runs on the first access of viewModel and reads the lateinit camera. Any
     * access before onCreate has assigned camera therefore throws.
     */
    val viewModel by viewModels<CameraStreamViewModel> {
        viewModelFactory { initializer { this@CameraStreamFragment.viewModelFactory.create(
            camera = camera,
        ) } }
    }
    /**
     * Scoped to the parent fragment, so every page under the same parent shares one
     * CamerasPagerViewModel. requireParentFragment throws if this fragment has no parent.
     */
    private val pagerViewModel by lazy {
        requireParentFragment().viewModels<CamerasPagerViewModel>().value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "camera" argument is required. A missing one makes getParcelable return null, and
        // the !! then throws.
        camera = requireArguments().getParcelable("camera")!!
        hideControls = requireArguments().getBoolean("hideControls")
    }

    override fun onPause() {
        super.onPause()
        binding.cameraStreamView.stop()
        viewModel.launchStreamingStoppedJob()
        viewModel.launchCloseTunnelAction()
        // The collectors started in onResume end here, so they do not pile up one per resume.
        defaultScope.coroutineContext.cancelChildren()
        with(pagerViewModel) {
            // The collectors were cancelled just above, so this fragment does not observe its own
            // ptzActive = false. The popBackStack below removes the PTZ child directly instead.
            setState(currentState.copy(ptzActive = false))
        }
        childFragmentManager.popBackStack()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this page reloads the stream.
        viewModel.loadStream()

        defaultScope.launch {
            viewModel.state
                .distinctUntilChangedBy { listOf(it.audioEnabled, it.streamUrl) }
                .collect {
                    // While streamUrl is null, nothing is set or started.
                    it.streamUrl?.let { url ->
                        binding.cameraStreamView.setStreamInfo(
                            StreamInfo(
                                url.address,
                                url.username,
                                url.password,
                                it.audioEnabled,
                                null,
                                null,
                            )
                        )
                        // Runs again after each key change. Toggling audio sets new stream info
                        // and calls start again.
                        binding.cameraStreamView.start()
                    }
                }
        }

        // Only changes pass: each controller update repeats ptzActive, and a true repeated before
        // the commit below has run would find no "ptz" fragment yet and add a second one.
        pagerViewModel.state.map { it.ptzActive }.distinctUntilChanged()
            .onEach { ptzActive ->
                if (ptzActive) {
                    val ptz = childFragmentManager.findFragmentByTag("ptz")
                    if (ptz == null) {
                        // Added under the "ptz" tag, so the lookup above finds it the next time
                        // ptzActive becomes true.
                        childFragmentManager.commit {
                            replace(
                                R.id.camera_stream_ptz,
                                PtzFragment().apply {
                                    arguments = Bundle().apply {
                                        putParcelable("cameraEntity", camera)
                                    }
                                },
                                "ptz",
                            )
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            // Putting the replace on the back stack is what allows popBackStack,
                            // here and in onPause, to remove the PTZ fragment.
                            addToBackStack(null)
                        }
                    }
                } else {
                    // The first emission passes distinctUntilChanged too. If that value is false,
                    // there is nothing on the back stack to pop.
                    childFragmentManager.popBackStack()
                }
            }
            .launchIn(defaultScope)

        with(pagerViewModel) {
            snapshotJob?.cancel()
            cameraController = null
            // Any previous snapshot job is cancelled first, so at most one SetActiveCameraJob
            // started from here runs at a time. It lives in the pager view model's scope, so
            // pausing this fragment does not cancel it.
            snapshotJob = viewModelScope.launch {
                SetActiveCameraJob(this@with, camera).run()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            cameraStreamAbusHeader.setHeadlineTextAnimated(camera.title, false)
            // Pinch zoom on the stream is capped at four times.
            cameraStreamGestureLayout.controller.settings.setMaxZoom(4f)
        }

        // Only Running and Error reach the view model. Every other client state is ignored.
        binding.cameraStreamView.setOnStateChangedListener { state ->
            when (state) {
                RTSPClientState.Running -> viewModel.onStreamRunning()
                RTSPClientState.Error -> viewModel.onStreamError(state.code)
                else -> Unit
            }
        }
        // hideControls sets the initial header and crop; onConfigurationChanged keeps them.
        binding.cameraStreamAbusHeader.isVisible = !hideControls
        binding.cameraStreamView.setCrop(hideControls)
        binding.cameraStreamRetry.setOnClickListener {
            viewModel.loadStream()
        }

        // Tied to the view lifecycle rather than defaultScope, so this collection ends when the
        // view is destroyed, not on pause.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state
                .distinctUntilChangedBy { it.showRetry to it.loading }
                .collect {
                    // Must run before the visibility changes, so the transition records the
                    // starting state.
                    TransitionManager.beginDelayedTransition(binding.root, visibilityGroup)
                    binding.cameraStreamProgress.isVisible = it.loading
                    binding.cameraStreamRetry.isVisible = it.showRetry
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A null snapshot URI leaves the background untouched.
            viewModel.loadSnapshot()?.let { uri ->
                val builder: RequestBuilder<Bitmap> = Glide.with(binding.cameraStreamBackground)
                    .asBitmap()
                    .load(uri)
                    .transform(BlurTransformation(15, 2), CenterCrop())
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                builder.into(
                    object : CustomViewTarget<AppCompatImageView, Bitmap>(binding.cameraStreamBackground) {

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The bitmap is applied only while isAdded holds and a transition is
                            // supplied. When the transition does not take the resource, it is set
                            // directly.
                            if (this@CameraStreamFragment.isAdded && transition != null) {
                                // transition returns false when it did not apply the bitmap
                                // itself.
                                if (!transition.transition(
                                        resource,
                                        BitmapImageViewTarget(getView()),
                                    )
                                ) {
                                    getView().setImageBitmap(resource)
                                }
                            }
                        }

                        // Clearing or failure leaves whatever the background already shows.
                        override fun onResourceCleared(placeholder: Drawable?) {}
                        override fun onLoadFailed(errorDrawable: Drawable?) {}
                    },
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the header and crops the stream. Portrait shows the header again unless
        // hideControls was set.
        val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        binding.cameraStreamAbusHeader.isVisible = !landscape && !hideControls
        binding.cameraStreamView.setCrop(landscape || hideControls)
    }

    override val backAllowed: Boolean = false
}
