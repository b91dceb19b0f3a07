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
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.databinding.FragmentCameraStreamBinding
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import javax.inject.Inject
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
    private val binding: FragmentCameraStreamBinding by bindingDelegate

    private val visibilityGroup = y1.f_2().apply {
        b(R.id.camera_stream_progress)
        b(R.id.camera_stream_retry)
    }

    private lateinit var camera: CameraEntity
    private var hideControls: Boolean = false

    @Inject lateinit var factory: CameraStreamViewModel.Factory
    /**
     * The factory lambda runs on the first access to viewModel, so camera must already be assigned
     * by then.
     */
    private val viewModel by viewModels<CameraStreamViewModel> {
        factory.create(
            camera = camera,
        )
    }
    private val pagerViewModel by lazy {
        requireParentFragment().viewModels<CamerasPagerViewModel>().value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the "camera" argument is missing. It is set here, before anything reads
        // viewModel, because the factory below needs it.
        camera = requireArguments().getParcelable("camera")!!
        hideControls = requireArguments().getBoolean("hideControls")
    }

    /**
     * Playback is stopped on every pause, so onResume reloads the stream. ptzActive is reset so
     * the PTZ overlay does not come back by itself on return.
     */
    override fun onPause() {
        super.onPause()
        binding.cameraStreamView.stop()
        viewModel.launchStreamingStoppedJob()
        viewModel.launchCloseTunnelAction()
        with(pagerViewModel) {
            setState(currentState.copy(ptzActive = false))
        }
        q().popBackStack()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadStream()

        defaultScope.launch {
            viewModel.state
                .distinctUntilChangedBy { listOf(it.audioEnabled, it.streamUrl) }
                .collect {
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
                        binding.cameraStreamView.start()
                    }
                }
        }

        pagerViewModel.state.map { it.ptzActive }
            .onEach { ptzActive ->
                if (ptzActive) {
                    // The "ptz" tag keeps repeated true values from adding a second PTZ fragment.
                    val ptz = q().G("ptz")
                    if (ptz == null) {
                        q().commit {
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
                            // The back stack entry lets popBackStack remove the overlay when
                            // ptzActive turns false.
                            addToBackStack(null)
                        }
                    }
                } else {
                    q().popBackStack()
                }
            }
            .launchIn(defaultScope)

        with(pagerViewModel) {
            // The previous snapshot job is cancelled first, so only this camera's activation runs.
            snapshotJob?.cancel()
            cameraController = null
            snapshotJob = viewModelScope.launch {
                job {
                    cameraRepository.setActiveCamera(camera)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            cameraStreamAbusHeader.setHeadlineTextAnimated(camera.title, false)
            cameraStreamGestureLayout.controller.Q.i = 4f
        }

        binding.cameraStreamView.setOnStateChangedListener { state ->
            when (state) {
                RTSPClientState.Running -> viewModel.onStreamRunning()
                RTSPClientState.Error -> viewModel.onStreamError()
                else -> Unit
            }
        }
        // hideControls sets the initial header and crop. onConfigurationChanged later sets both
        // from orientation alone.
        binding.cameraStreamAbusHeader.isVisible = !hideControls
        binding.cameraStreamView.setCrop(hideControls)
        binding.cameraStreamRetry.setOnClickListener {
            viewModel.loadStream()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state
                .distinctUntilChangedBy { it.showRetry to it.loading }
                .collect {
                    y1.u_2.a(binding.root, visibilityGroup)
                    binding.cameraStreamProgress.isVisible = it.loading
                    binding.cameraStreamRetry.isVisible = it.showRetry
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A null snapshot leaves the background untouched.
            viewModel.loadSnapshot()?.let { uri ->
                val builder: RequestBuilder<Bitmap> = Glide.with(binding.cameraStreamBackground)
                    .g()
                    .W(uri)
                    .G(ag.b_2(15, 2), b6.i_2())
                    .Z(b6.f_2.b())
                    .B(true)
                    .k(u5.e_2.a)
                builder.O(
                    object : l6.d_2<Bitmap>(binding.cameraStreamBackground) {

                        override fun n(resource: Bitmap, transition: m6.f_2<in Bitmap>?) {
                            // The bitmap is applied only while I() holds and a transition is
                            // supplied. When the transition does not take the resource, it is set
                            // directly.
                            if (this@CameraStreamFragment.I() && transition != null) {
                                if (!transition.a(
                                        resource,
                                        l6.b_2(binding.cameraStreamBackground),
                                    )
                                ) {
                                    binding.cameraStreamBackground.setImageBitmap(resource)
                                }
                            }
                        }

                        override fun c(placeholder: Drawable?) {}
                    },
                    null,
                    builder,
                    o6.e_2.a,
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the header and crops the stream. Portrait shows the header again even
        // when hideControls was set.
        val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        binding.cameraStreamAbusHeader.isVisible = !landscape
        binding.cameraStreamView.setCrop(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * Always false for this screen.
     */
    override fun isBackAllowed(): Boolean = false
}
