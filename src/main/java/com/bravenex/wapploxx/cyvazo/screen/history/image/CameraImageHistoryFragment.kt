/*
 * Shows one camera's image history for a selected day: a horizontal strip of days, a list of
 * hours, a three-column grid of images grouped under hour headers, and a from/to time filter.
 * Every piece of UI is driven by collectors started in onStart on viewModel.state, each reacting
 * to only the fields it renders. User actions (day tap, time picker, toolbar, header icon) first
 * update the view model and then call loadImages, which downloads on ioScope and offers a retry
 * dialog on failure. A scroll listener on the grid keeps the hour list highlighting the hour of
 * the topmost visible image. viewModel is first touched in onCreate, so the injected factory must
 * already be set by then.
 */
package com.bravenex.wapploxx.cyvazo.screen.history.image

import app.support.TypedItemList
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentCameraHistoryImageBinding
import com.bravenex.wapploxx.cyvazo.dto.HistoryDay
import com.bravenex.wapploxx.cyvazo.dto.HistoryImage
import com.bravenex.wapploxx.cyvazo.dto.HourItem
import com.bravenex.wapploxx.cyvazo.extension.FragmentViewBindingDelegate
import com.bravenex.wapploxx.cyvazo.screen.history.CameraHistoryFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import app.camera.history.HistoryDayAdapter
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.bravenex.wapploxx.cyvazo.extension.launchInScope as launchInLifecycle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.history.InjectableFragment
import app.history.CameraImageHistoryViewModel
import app.history.CameraImageHistoryArgs
import app.history.HourItemAdapter
import app.history.TimeFilteredImageCollector

class CameraImageHistoryFragment : InjectableFragment(R.layout.fragment_camera_history_image) {

    @Inject lateinit var viewModelFactory: CameraImageHistoryViewModel.Factory
    private val binding by FragmentViewBindingDelegate(this, FragmentCameraHistoryImageBinding::bind)

    private val args: CameraImageHistoryArgs by navArgs()
    /**
     * args.instant holds epoch millis, with -1 meaning no instant was requested; for example 0
     * gives Instant.EPOCH and -1 gives null.
     */
    private val selectedInstant: Instant? by lazy { args.instant.takeIf { it != -1L }?.let(Instant::ofEpochMilli) }
    /**
     * Created lazily on first access through the injected factory, for the camera entity passed in
     * the navigation arguments.
     */
    val viewModel: CameraImageHistoryViewModel by viewModels { viewModelFactory { initializer {
        this@CameraImageHistoryFragment.viewModelFactory.create(args.cameraEntity)
    } } }

    private lateinit var daysLayoutManager: LinearLayoutManager
    private val snapHelper = LinearSnapHelper()
    private val itemAdapter = TypedItemList<AbstractFlexibleItem<*>>(emptyList(), this, true)
    private val hourAdapter = HourItemAdapter(::onHourClick)
    private val dayAdapter = HistoryDayAdapter(::onDayClick)

    /**
     * Remembers the last first-visible grid position, so the hour highlight is only recomputed
     * when that position changes and not on every scroll pixel.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        private var lastPosition = -1

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Guards getItem against an empty grid, where findFirstVisibleItemPosition has no
            // valid item to return.
            if (itemAdapter.itemCount < 1) return

            val layoutManager = binding.cameraHistoryImageImagesList.layoutManager as GridLayoutManager
            val position = layoutManager.findFirstVisibleItemPosition()

            if (position == lastPosition) return
            lastPosition = position

            // A header maps straight to its hour, while an image maps to the header it is grouped
            // under; any other item type leaves the highlight unchanged.
            when (val item = itemAdapter.getItem(position)) {
                is ImageHistoryHeader -> updateSelectedHour(item)
                is ImageItem -> updateSelectedHour(itemAdapter.getHeaderOf(item) as ImageHistoryHeader)
            }
        }
    }

    /**
     * Selects the day, reloads images, then centers the tapped day using the distance the snap
     * helper would snap by.
     */
    private fun onDayClick(day: HistoryDay, position: Int) {
        viewModel.selectDay(day)
        loadImages()

        val pendingCenterDestination = daysLayoutManager.findViewByPosition(position)
            ?.let { snapHelper.calculateDistanceToFinalSnap(daysLayoutManager, it) }

        // Skipped when the tapped view is not laid out (null) or is already centered (distance
        // 0,0).
        if (pendingCenterDestination != null && (pendingCenterDestination[0] != 0 || pendingCenterDestination[1] != 0)) {
            val (offsetX, offsetY) = pendingCenterDestination
            binding.cameraHistoryImageDaysList.smoothScrollBy(offsetX, offsetY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With a requested instant, the filter is set to a ten-minute window around it: 14:03
        // gives 13:58 to 14:08. toLocalTime drops the date, so 23:58 gives 23:53 to 00:03. The
        // boolean is true for the start bound and false for the end bound, matching the time
        // picker calls.
        if (selectedInstant != null) {
            val localDateTime = LocalDateTime.ofInstant(selectedInstant!!, ZoneId.systemDefault())

            // Filter to five minutes around the requested instant
            viewModel.filterChanged(localDateTime.minusMinutes(5).toLocalTime(), true)
            viewModel.filterChanged(localDateTime.plusMinutes(5).toLocalTime(), false)
            viewModel.loadFiltered(true)
            // The day is built from the instant's local date with every flag false.
            selectDay(HistoryDay(false, false, false, localDateTime.toLocalDate()))
        } else {
            // A null selectedDay argument falls back to the view model's current day inside
            // selectDay.
            selectDay(args.selectedDay)
        }
    }

    /**
     * No animation is used when opened for a specific instant or while being removed; otherwise
     * the none_default animation is loaded.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (selectedInstant != null) {
            null
        } else if (!isRemoving) {
            AnimationUtils.loadAnimation(context, R.anim.none_default)
        } else {
            null
        }
    }

    /**
     * Runs when the parent shows this fragment again after hiding it, to bring the selected day
     * back to the center of the strip.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            launchInLifecycle {
                // The 100 ms debounce waits for the days state to settle before taking one value;
                // the index is -1 if no day is selected.
                val restoreIndex = viewModel
                    .state
                    .map { state -> state.days.indexOfFirst { day -> day.isSelected } }
                    .debounce(100L)
                    .first()

                // Offset that centers the item: a strip 1080 px wide with a 120 px item gives 540
                // - 60 = 480.
                val offset = (daysLayoutManager.width / 2) - resources.getDimensionPixelSize(R.dimen.history_day_item_size) / 2
                daysLayoutManager.scrollToPositionWithOffset(restoreIndex, offset)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Added here and removed in onStop, so the listener is attached only while the fragment is
        // started.
        binding.cameraHistoryImageImagesList.addOnScrollListener(scrollListener)

        launchInLifecycle {
            // Rebuilds the grid only when the images, either filter bound, or filter visibility
            // change; loading or day changes alone do not rebuild it.
            viewModel
                .state
                .distinctUntilChanged { old, new ->
                    old.images == new.images && old.filterTo == new.filterTo && old.filterFrom == new.filterFrom && old.showFilter == new.showFilter
                }
                .collect(TimeFilteredImageCollector { images -> showImages(images.toList()) })
        }

        launchInLifecycle {
            viewModel
                .state
                .map { state -> state.loading }
                .distinctUntilChanged()
                .collect { loading ->
                    binding.cameraHistoryImageProgress.isVisible = loading
                }
        }

        launchInLifecycle {
            viewModel
                .state
                .map { state -> state.days }
                .distinctUntilChanged()
                .collect { days ->
                    dayAdapter.submitList(days)
                }
        }

        // Compares only emptiness and loading, so the fade runs only when the empty view might
        // actually toggle.
        launchInLifecycle {
            viewModel
                .state
                .distinctUntilChanged { old, new -> old.images.isEmpty() == new.images.isEmpty() && old.loading == new.loading }
                .collect { state ->
                    TransitionManager.beginDelayedTransition(
                        binding.root,
                        Fade().addTarget(binding.cameraHistoryImageEmpty),
                    )

                    // The empty view stays hidden while loading, so it does not flash before the
                    // first download finishes.
                    binding.cameraHistoryImageEmpty.isVisible = state.images.isEmpty() && !state.loading
                }
        }

        launchInLifecycle {
            viewModel
                .state
                .distinctUntilChanged { old, new -> old.filterFrom == new.filterFrom && old.filterTo == new.filterTo }
                .collect { state ->
                    val highlightColor = ContextCompat.getColor(requireContext(), R.color.abus_deep_gray)
                    binding.cameraHistoryImageFilterFrom.text = buildSpannedString {
                        append(getString(R.string.timerange_start))
                        append(" ")
                        bold {
                            color(highlightColor) {
                                append(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()).format(state.filterFrom))
                            }
                        }
                    }
                    binding.cameraHistoryImageFilterTo.text = buildSpannedString {
                        append(getString(R.string.timerange_end))
                        append(" ")
                        bold {
                            color(highlightColor) {
                                append(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()).format(state.filterTo))
                            }
                        }
                    }

                    // Listeners are re-registered on every bound change so that the picker opens
                    // on the current values rather than stale ones.
                    binding.cameraHistoryImageFilterFrom.setOnClickListener {
                        showTimePicker(state.filterFrom, restartOnSet = true)
                    }
                    binding.cameraHistoryImageFilterTo.setOnClickListener {
                        showTimePicker(state.filterTo, restartOnSet = false)
                    }
                }
        }

        launchInLifecycle {
            viewModel
                .state
                .map { state -> state.showFilter }
                .distinctUntilChanged()
                .collect { showFilter ->
                    TransitionManager.beginDelayedTransition(
                        binding.root,
                        TransitionSet()
                            .addTransition(Fade())
                            .addTransition(ChangeBounds())
                            .addTarget(R.id.camera_history_image_filter)
                            .addTarget(R.id.camera_history_image_images_list_container)
                    )
                    // The fade and bounds-change transition set up above targets both the filter
                    // panel and the grid container, so the grid resizes smoothly as the panel
                    // appears or disappears.
                    binding.cameraHistoryImageFilter.isVisible = showFilter
                }
        }
    }

    override fun onStop() {
        super.onStop()
        binding.cameraHistoryImageImagesList.removeOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Holds the parent's enter transition until the day strip is about to draw, so the
        // transition starts with content already laid out.
        parentFragment?.let { parent ->
            parent.postponeEnterTransition()

            binding.cameraHistoryImageDaysList.doOnPreDraw {
                parent.startPostponedEnterTransition()
            }
        }

        // Horizontal with reverseLayout true, so position 0 sits at the right end of the strip.
        daysLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true)

        binding.cameraHistoryImageImagesList.apply {
            layoutManager = GridLayoutManager(requireContext(), 3).apply {
                // Headers span all three columns to start a new row, and each image takes one
                // cell.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (itemAdapter.getItemViewType(position)) {
                            R.layout.item_history_image_header -> 3
                            else -> 1
                        }
                    }
                }
            }
            adapter = itemAdapter
        }

        binding.cameraHistoryImageDaysList.apply {
            setHasFixedSize(true)
            layoutManager = daysLayoutManager
            adapter = dayAdapter
            itemAnimator = null
        }

        // Headers stay pinned at the top of the grid while the images of their hour scroll beneath
        // them.
        itemAdapter
            .setDisplayHeadersAtStartUp(true)
            .setStickyHeaders(true)

        binding.cameraHistoryImageHoursList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = hourAdapter
            itemAnimator = null
        }

        binding.cameraHistoryImageHeader.apply {
            setHeadlineTextAnimated(args.cameraEntity.title, false)

            // The header icon swaps to the sibling video fragment on the same day; in instant mode
            // the icon is hidden instead.
            if (selectedInstant == null) {
                onIconClick = {
                    (parentFragment as? CameraHistoryFragment)?.let { parent ->
                        parent.videoFragment.selectDay(parent.imageFragment.viewModel.currentState.selectedDay)
                        parent.childFragmentManager.beginTransaction()
                            .hide(parent.imageFragment)
                            .show(parent.videoFragment)
                            .commit()
                    }
                }
            } else {
                setIconVisibility(false)
            }
        }

        binding.cameraHistoryImageToolbar.onEndIconListener = {
            viewModel.loadFiltered(null)
        }
        binding.cameraHistoryImageToolbar.onBackListener = {
            activity?.onBackPressed()
        }
    }

    /**
     * A false result from downloadImages triggers the dialog, but only while the fragment is still
     * added; Retry calls loadImages again, which can repeat the dialog.
     */
    fun loadImages() {
        ioScope.launch {
            if (!viewModel.downloadImages() && isAdded) {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.images_failed)
                    .setPositiveButton(R.string.common_retry) { _, _ -> loadImages() }
                    .setNegativeButton(R.string.common_cancel, null)
                    .show()
            }
        }
    }

    fun selectDay(day: HistoryDay?) {
        // A null day re-selects the current day, which still triggers a fresh download.
        viewModel.selectDay(day ?: viewModel.currentState.selectedDay)
        loadImages()
    }

    private fun showTimePicker(time: LocalTime, restartOnSet: Boolean) {
        // 24-hour picker opened on the given time; on confirmation it updates the chosen bound and
        // reloads.
        TimePickerDialog(
            requireContext(),
            { _, hourOfDay, minute ->
                viewModel.filterChanged(LocalTime.of(hourOfDay, minute), restartOnSet)
                loadImages()
            },
            time.hour,
            time.minute,
            true,
        ).apply {
            setTitle(null)
        }.show()
    }

    private fun onHourClick(item: HourItem) {
        // Finds the header whose hour matches the tapped item and scrolls the grid so that header
        // sits at the top; first throws if no header has that hour.
        val header = itemAdapter.headerItems.first { header -> (header as ImageHistoryHeader).hour == item.hour }
        val position = itemAdapter.getGlobalPositionOf(header)
        (binding.cameraHistoryImageImagesList.layoutManager as GridLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /**
     * Builds one ImageItem per image under a header made from the image's local date-time, plus
     * one HourItem per image.
     */
    private fun showImages(images: List<HistoryImage>) {
        val items = mutableListOf<AbstractFlexibleItem<*>>()
        val hours = mutableListOf<HourItem>()

        images.forEachIndexed { _, image ->
            val dateTime = LocalDateTime.ofInstant(image.data.dateTime, ZoneId.systemDefault())
            hours.add(HourItem(dateTime.hour, selected = false))
            items += ImageItem(ImageHistoryHeader(dateTime), image, ImageClickHandler(this))
        }

        // Hours are de-duplicated in first-seen order, so images at 9:10, 9:40 and 11:05 give the
        // list 9, 11.
        hourAdapter.submitList(hours.distinctBy { item -> item.hour })
        itemAdapter.updateDataSet(items, true)
    }

    private fun updateSelectedHour(header: ImageHistoryHeader) {
        // selectedPosition holds an hour value, not a list index, and is compared with the
        // header's hour.
        val current = hourAdapter.selectedPosition
        val new = header.hour
        if (current != new) {
            hourAdapter.selectedPosition = header.hour
            // Rebuilds the whole hour list so that only the new hour is flagged as selected;
            // scrolling from 9 into 11 marks 11 true and every other hour false.
            hourAdapter.submitList(hourAdapter.currentList.map { item -> HourItem(item.hour, item.hour == new) })
        }
    }

    companion object
}
