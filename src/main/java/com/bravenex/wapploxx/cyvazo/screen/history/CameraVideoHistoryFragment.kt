/*
 * Shows a camera's recorded video history: a horizontal strip of days, a timeline of records for
 * the selected day, and an RTSP stream view that plays a chosen record. The UI is driven by
 * collectors on CameraVideoHistoryViewModel's state, started in onStart. User actions go back
 * through the viewModel, either directly or through helpers such as selectDayAction, stopAction
 * and startStreamCoroutine. Each day change is followed by getRecords, which offers a retry dialog
 * when loading fails. Playback stops on pause, hide, a timeline touch, a tap on the player, and
 * any day change; onPause also closes the RTSP tunnel.
 */
package com.bravenex.wapploxx.cyvazo.screen.history

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentCameraHistoryVideoBinding
import com.bravenex.wapploxx.cyvazo.dto.HistoryDay
import com.bravenex.wapploxx.cyvazo.extension.FragmentViewBindingDelegate
import com.alexvasilkov.gestures.GestureController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import lt.priretor.rtspclient.rtsp.RTSPClientState
import app.screen.BaseFragment
import app.camera.history.CameraVideoHistoryFragmentArgs
import app.camera.history.CameraVideoHistoryViewModel
import app.camera.history.HistoryDayAdapter
import app.camera.history.closeRtspTunnel
import app.camera.history.selectDayAction
import app.camera.history.selectZoomAction
import app.camera.history.startStreamCoroutine
import app.camera.history.stopAction
import app.camera.history.streamingStartedAction
import app.camera.history.getRecordsAsync
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import com.bravenex.wapploxx.cyvazo.widget.TimelineView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * The parent CameraHistoryFragment swaps this fragment with its image history sibling through
 * hide/show transactions, so visibility changes arrive in onHiddenChanged rather than as lifecycle
 * events.
 */
class CameraVideoHistoryFragment :
    BaseFragment(R.layout.fragment_camera_history_video) {

    val binding by FragmentViewBindingDelegate(this, FragmentCameraHistoryVideoBinding::bind)
    private val args by navArgs<CameraVideoHistoryFragmentArgs>()

    /**
     * The factory is read lazily on first access. viewModelFactory must therefore be injected
     * before that access, and the first access happens in onCreate through selectDay.
     */
    val viewModel by viewModels<CameraVideoHistoryViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                viewModelFactory.create(args.cameraEntity) as T
        }
    }

    @Inject
    lateinit var viewModelFactory: CameraVideoHistoryViewModel.Factory

    /**
     * Used only to compute the snap distance in onDayClick; it is not attached to the days list.
     */
    private val snapHelper = PagerSnapHelper()
    private val daysAdapter = HistoryDayAdapter(::onDayClick)
    /**
     * Assigned in onViewCreated, so onHiddenChanged and onDayClick require the view to exist.
     */
    lateinit var daysLayoutManager: LinearLayoutManager

    /**
     * Any orientation other than landscape, including undefined, counts as portrait.
     */
    val isPortrait: Boolean
        get() = resources.configuration.isPortrait

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null argument falls back to the day already marked selected in state.
        selectDay(args.selectedDay)
    }

    /**
     * While visible this returns R.anim.none_default; when hidden it returns null, so no custom
     * animation is supplied.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (!this.isHidden) {
            AnimationUtils.loadAnimation(context, R.anim.none_default)
        } else {
            null
        }
    }

    /**
     * When shown again, the code waits until the selected index has been stable for 100 ms, then
     * centres that day. The offset is half the list width minus half the item size, so a 1080 px
     * list with 120 px items gives an offset of 480.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            stopStream()
        } else {
            lifecycleScope.launch {
                val index =
                    viewModel.state.map { it.days.indexOfFirst { day -> day.isSelected } }.debounce(100).first()
                daysLayoutManager.scrollToPositionWithOffset(
                    index,
                    daysLayoutManager.width / 2 - resources.getDimensionPixelSize(R.dimen.history_day_item_size) / 2
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        stopStream()
        // Launched in viewModelScope so closing the tunnel is not tied to this fragment's
        // lifecycle scopes.
        viewModel.viewModelScope.launch { viewModel.closeRtspTunnel() }
    }

    override fun onResume() {
        super.onResume()
        // Each record picked on the timeline starts streaming that record from ioScope.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.cameraHistoryVideoTimeline.getOnRecordSelected().collect { record ->
                ioScope.launch {
                    startStreamCoroutine(this@CameraVideoHistoryFragment, record)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        ioScope.launch {
            // Waits for the first non-null snapshot and uses it as a blurred backdrop behind the
            // player. BlurTransformation(15, 2) means radius 15 and sampling 2. Disk caching is
            // off because the source is raw bytes.
            val bytes = viewModel.state.filter { it.snapshot != null }.map { it.snapshot!! }.first()

            Glide.with(binding.cameraHistoryVideoStreamBackground).asBitmap().load(bytes)
                .transform(BlurTransformation(15, 2), CenterCrop())
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.cameraHistoryVideoStreamBackground)
        }
        ioScope.launch {
            viewModel.state.map { it.loading }.distinctUntilChanged().collect { loading ->
                binding.cameraHistoryVideoProgress.visibility =
                    if (loading) View.VISIBLE else View.GONE
            }
        }
        ioScope.launch {
            // distinctUntilChanged skips resubmitting an equal list to the adapter.
            viewModel.state.map { it.days }.distinctUntilChanged().collect { days ->
                daysAdapter.submitList(days)
            }
        }
        ioScope.launch {
            viewModel.state.map { it.recordCameras }.distinctUntilChanged().collect { records ->
                binding.cameraHistoryVideoTimeline.setRecords(records)
            }
        }
        ioScope.launch {
            viewModel.state
                // only react when a value that drives the visibilities below changes
                .distinctUntilChanged { prev, next ->
                    prev.recordCameras.isEmpty() == next.recordCameras.isEmpty()
                            && prev.loading == next.loading
                            && prev.paused == next.paused
                            && prev.showPlayer == next.showPlayer
                }
                .collect { state ->
                    TransitionManager.beginDelayedTransition(
                        binding.root, AutoTransition().apply {
                            addTarget(R.id.camera_history_video_empty)
                            addTarget(R.id.camera_history_video_play)
                            addTarget(R.id.camera_history_video_stream_layout)
                            addTarget(R.id.camera_history_video_stream_background)
                        }
                    )
                    // The empty message appears only when there are no records and loading has
                    // finished. For example, with no records, loading false and showPlayer false,
                    // the empty message is visible and the play button, stream layout, timeline
                    // and background are all gone.
                    binding.cameraHistoryVideoEmpty.visibility =
                        if (state.recordCameras.isEmpty() && !state.loading) View.VISIBLE else View.GONE
                    // The play button needs both a paused stream and a visible player.
                    binding.cameraHistoryVideoPlay.visibility =
                        if (state.paused && state.showPlayer) View.VISIBLE else View.GONE
                    binding.cameraHistoryVideoStreamLayout.visibility =
                        if (state.showPlayer) View.VISIBLE else View.GONE
                    binding.cameraHistoryVideoTimeline.visibility =
                        if (state.showPlayer) View.VISIBLE else View.GONE
                    binding.cameraHistoryVideoStreamBackground.visibility =
                        if (!state.showPlayer) View.GONE else View.VISIBLE
                }
        }
        ioScope.launch {
            binding.cameraHistoryVideoTimeline.getOnSelectNewDay().collect { newDay ->
                stopStream()
                // The null third argument is passed through to selectDayAction unchanged; records
                // are then reloaded for the new day.
                selectDayAction(viewModel, newDay, null)
                getRecords()
            }
        }
        ioScope.launch {
            binding.cameraHistoryVideoTimeline.getOnTimelineTouched().collect {
                stopStream()
            }
        }
        // onZoomClicked is reassigned on every zoom change so the click captures the current level
        // and selects the next ZoomLevel, wrapping around. With three levels, ordinal 2 gives (2 +
        // 1) % 3 = 0.
        ioScope.launch {
            viewModel.state.map { it.zoom }.distinctUntilChanged().collect { zoom ->
                binding.cameraHistoryVideoTimeline.onZoomClicked = {
                    selectZoomAction(viewModel, TimelineView.ZoomLevel.values().let { it[(zoom.ordinal + 1) % it.size] })
                }
                binding.cameraHistoryVideoTimeline.setZoom(zoom)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        androidx.core.view.ViewCompat.requestApplyInsets(view)

        // The third argument reverses the layout, so position 0 sits at the end edge of the
        // horizontal strip.
        daysLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)

        binding.cameraHistoryVideoHeader.setHeadlineTextAnimated(args.cameraEntity.title, false)
        // Switches to image history. The selected day from the video state is handed to the image
        // fragment, then this fragment is hidden and the image fragment shown. Nothing happens if
        // the parent is not a CameraHistoryFragment.
        binding.cameraHistoryVideoHeader.setOnIconClick {
            val fragment = (parentFragment as? CameraHistoryFragment) ?: return@setOnIconClick
            fragment.imageFragment.selectDay(
                fragment.videoFragment.viewModel.state.value.findSelectedDay()
            )
            fragment.childFragmentManager.beginTransaction()
                .hide(fragment.videoFragment)
                .show(fragment.imageFragment)
                .commit()
        }
        binding.cameraHistoryVideoBottomControls.clipToOutline = true

        binding.cameraHistoryVideoDaysList.setHasFixedSize(true)
        binding.cameraHistoryVideoDaysList.layoutManager = daysLayoutManager
        binding.cameraHistoryVideoDaysList.adapter = daysAdapter
        // With no item animator, submitList updates are applied without item animations.
        binding.cameraHistoryVideoDaysList.itemAnimator = null

        binding.cameraHistoryVideoStreamView.setStoppedAlpha(0.7f)

        val controller = binding.cameraHistoryVideoStreamLayout.controller
        // The stream can be pinch-zoomed up to 4x.
        controller.settings.setMaxZoom(4f)
        controller.setOnGesturesListener(object : GestureController.SimpleOnGestureListener() {

            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                stopStream()
                // Returning false leaves the tap unconsumed after stopping playback.
                return false
            }
        })

        binding.cameraHistoryVideoPlay.setOnClickListener {
            // Restarts the stream view directly without going through the viewModel.
            binding.cameraHistoryVideoStreamView.start()
        }

        // Called on every view creation, including after the view is recreated.
        viewModel.startStreamAction()

        binding.cameraHistoryVideoToolbar.setOnBackListener {
            activity?.onBackPressed()
        }
        // Only Running and Error are reported to the viewModel; all other client states are
        // ignored.
        binding.cameraHistoryVideoStreamView.setOnStateChangedListener { state ->
            when (state) {
                RTSPClientState.Running -> streamingStartedAction(viewModel)
                RTSPClientState.Error -> viewModel.onStreamError()
                else -> Unit
            }
        }
        // Keeps the timeline cursor in step with playback time.
        binding.cameraHistoryVideoStreamView.setElapsedTimeListener { elapsed ->
            binding.cameraHistoryVideoTimeline.seekToTime(elapsed)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // This local value comes from newConfig and shadows the isPortrait property.
        val isPortrait = newConfig.isPortrait

        binding.cameraHistoryVideoToolbar.isVisible = isPortrait
        binding.cameraHistoryVideoHeader.isVisible = isPortrait
        binding.cameraHistoryVideoBottomControls.isVisible = isPortrait

        // Landscape hides the toolbar, header and bottom controls, drops the top inset padding and
        // goes fullscreen. Portrait restores a light status bar with a stable layout drawn behind
        // the system bars.
        if (!isPortrait) {
            view?.updatePadding(top = 0)

            activity?.window?.decorView?.systemUiVisibility = SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            activity?.window?.decorView?.systemUiVisibility =
                SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        // In portrait the guideline reserves video_history_stream_margin_bottom at the bottom; in
        // landscape it is 0, so the stream can use the full height.
        binding.cameraHistoryVideoGuide.setGuidelineEnd(
            if (isPortrait) resources.getDimensionPixelSize(
                R.dimen.video_history_stream_margin_bottom
            ) else 0
        )
    }

    /**
     * Public entry point, also used by the retry button. A null day re-selects the currently
     * selected day, which in effect reloads its records.
     */
    fun selectDay(day: HistoryDay?) {
        viewModel.selectDay(day ?: viewModel.state.value.findSelectedDay())
        getRecords()
    }

    /**
     * State is updated through stopAction before the view stops, so UI collectors see the paused
     * state.
     */
    private fun stopStream() {
        stopAction(viewModel)
        binding.cameraHistoryVideoStreamView.stop()
    }

    private fun getRecords() {
        ioScope.launch {
            // getRecordsAsync runs in viewModelScope and its boolean result is awaited. The dialog
            // appears only on a false result while the fragment is still added, because
            // requireContext would throw once it is detached.
            if (!viewModel.viewModelScope.async { viewModel.getRecordsAsync() }.await() && isAdded) {
                AlertDialog.Builder(requireContext()).apply {
                    setMessage(R.string.images_failed)
                    setPositiveButton(R.string.common_retry) { _, _ ->
                        selectDay(null)
                    }
                    setNegativeButton(R.string.common_cancel, null)
                }.show()
            }
        }
    }

    /**
     * The click first stops playback, then selects and loads the day, then scrolls it into its
     * snap position.
     */
    private fun onDayClick(day: HistoryDay, position: Int) {
        stopStream()

        viewModel.selectDay(day)
        getRecords()

        // scroll the clicked day into its snap position
        daysLayoutManager.findViewByPosition(position)?.let { view ->
            val targetSnapDistance = snapHelper.calculateDistanceToFinalSnap(
                daysLayoutManager, view
            )!!

            // A scroll is issued only when the day is not already at its snap position, that is,
            // when either axis distance is non-zero.
            if (targetSnapDistance[0] != 0 || targetSnapDistance[1] != 0)
                binding.cameraHistoryVideoDaysList.smoothScrollBy(targetSnapDistance[0], targetSnapDistance[1])
        }
    }

    /**
     * Shared by the isPortrait property and onConfigurationChanged.
     */
    private val Configuration.isPortrait get() = orientation != ORIENTATION_LANDSCAPE

    companion object
}
