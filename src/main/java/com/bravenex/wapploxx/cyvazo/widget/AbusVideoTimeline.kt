/*
 * Turns a horizontally scrolling day timeline of camera recordings into record selections and
 * day-switch requests. Releasing a touch, setRecords and getRecordOnCurrentPosition all go through
 * selectRecordAt, which maps a content pixel to a second of the day, picks a record and sends a
 * SelectedRecord. While the user is not touching and a record is selected, seekToTime moves the
 * scroll to follow playback and hands over to the next record when the current one ends.
 * updateTimeLabels runs on every scroll change and sets the day markers that the release handler
 * reads.
 */
package com.bravenex.wapploxx.cyvazo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import com.bravenex.wapploxx.cyvazo.dto.CameraVideoRecord
import com.bravenex.wapploxx.cyvazo.databinding.WidgetTimelineBinding
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class AbusVideoTimeline(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class SelectDirection { Next, Previous }

    /**
     * offset is the number of seconds into the record at which playback should begin.
     */
    data class SelectedRecord(val recordCamera: CameraVideoRecord, val offset: Int = defaultOffset)

    var onZoomClicked: (() -> Unit)? = null

    /**
     * Unlimited buffers let trySend from UI callbacks always succeed; events wait until a
     * collector reads them through the receiveAsFlow getters, and each event reaches only one
     * collector.
     */
    private val recordSelectedFlow = Channel<SelectedRecord>(Channel.UNLIMITED)
    private val timelineTouchedFlow = Channel<Boolean>(Channel.UNLIMITED)
    private val selectDayFlow = Channel<SelectDirection>(Channel.UNLIMITED)

    /**
     * True between ACTION_DOWN and ACTION_UP; while it is set, seekToTime leaves the scroll alone
     * so playback does not fight the drag.
     */
    private var touching = false
    private var selectedRecord: SelectedRecord? = null

    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    private val binding = WidgetTimelineBinding.inflate(
        LayoutInflater.from(context),
        this, false
    ).also { binding ->
        addView(binding.root)

        binding.widgetTimelineScroll.setOnScrollChangeListener { _, scrollX, _, _, _ ->
            updateTimeLabels(scrollX.toDouble())
        }
        // Returning false leaves the event to the scroll view, so dragging still scrolls it.
        binding.widgetTimelineScroll.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Clearing the selection also keeps seekToTime from scrolling until a new
                    // record is chosen.
                    selectedRecord = null
                    timelineTouchedFlow.trySend(true)
                    touching = true
                }
                MotionEvent.ACTION_UP -> {
                    touching = false
                    // A visible marker means the center has passed a day edge, so release asks for
                    // another day instead of picking a record.
                    if (binding.widgetTimelinePrevious.visibility == VISIBLE) {
                        selectDayFlow.trySend(SelectDirection.Previous)
                    } else if (binding.widgetTimelineNext.visibility == VISIBLE) {
                        selectDayFlow.trySend(SelectDirection.Next)
                    } else {
                        val offset = getCenterOffset()
                        selectRecordAt(
                            offset + binding.widgetTimelineScroll.scrollX.toDouble()
                        )
                    }
                }
            }
            false
        }
        binding.widgetTimelineZoom.setOnClickListener {
            onZoomClicked?.invoke()
        }
    }

    /**
     * ms_time is the playback position within the selected record. Example: a record starting at
     * 10:00:00 local, with offset 30 and ms_time 5000, gives 10:00:35, which is second 36035; that
     * second is converted to pixels and scrolled so it sits at the center.
     */
    fun seekToTime(ms_time: Long) {
        val t = selectedRecord
        if (!touching && isAttachedToWindow && t != null) {
            val localDateTime = t.recordCamera.startTime
                .plusMillis(ms_time)
                .plusSeconds(t.offset.toLong())
            val second = localDateTime
                .atZone(ZoneId.systemDefault())
                .toLocalTime().toSecondOfDay()

            val pixels = binding.widgetTimeline.secondsToPixels(second)
            updateTimeLabels(pixels - getCenterOffset())

            binding.widgetTimelineScroll.scrollTo(
                (pixels - getCenterOffset()).toInt(),
                0
            )
            // Once playback reaches the record's end, the record whose start is at or after that
            // end and closest to it becomes the selection, at offset 0; if there is none, the
            // selection stays.
            if (!localDateTime.isBefore(t.recordCamera.endTime)) {
                timelineTouchedFlow.trySend(true)
                val next = binding.widgetTimeline.records
                    .filter { it.startTime.isAfter(t.recordCamera.endTime) || it.startTime == t.recordCamera.endTime }
                    .minByOrNull {
                        it.startTime.toEpochMilli() - t.recordCamera.endTime.toEpochMilli()
                    }
                if (next != null) {
                    SelectedRecord(next).also {
                        selectedRecord = it
                        recordSelectedFlow.trySend(it)
                    }
                }
            }
        }
    }

    /**
     * Uses half the display width rather than the view width, minus the scroll padding; for
     * example, 1080 px wide with 40 px padding gives 500.
     */
    private fun getCenterOffset(): Int = context.resources.displayMetrics.widthPixels / 2 - binding.widgetTimelineScroll.paddingStart

    fun selectRecordAt(pixels: Double) {
        val timeline = binding.widgetTimeline
        val second = (pixels / binding.widgetTimeline.pixelsPerSecond).toInt()
        // Takes the first record in list order that either contains the second or starts at or
        // after it, so the result depends on how the records are ordered.
        var record = timeline.records.find {
            val startSecond = it.startTime.atZone(ZoneId.systemDefault()).toLocalTime().toSecondOfDay()
            // A record that runs past midnight lasts to the day's end here.
            val endSecond = it.endTime.atZone(ZoneId.systemDefault()).toLocalTime().toSecondOfDay()
                .let { end -> if (end < startSecond) 86400 else end }
            startSecond <= second && second < endSecond || startSecond >= second
        }
        if (record != null) {
            val startSecond = record.startTime.atZone(ZoneId.systemDefault()).toLocalTime().toSecondOfDay()
            val startPixels = binding.widgetTimeline.secondsToPixels(startSecond)
            // On a release before the record's start, the view scrolls so the start sits at the
            // center and playback begins at offset 0.
            if (pixels < startPixels) {
                val scrollPixels = startPixels - getCenterOffset()
                // doOnLayout runs at once if the view is already laid out and otherwise after its
                // layout, so calls made before the first layout still scroll.
                binding.widgetTimelineScroll.doOnLayout {
                    binding.widgetTimelineScroll.smoothScrollTo(scrollPixels.toInt(), 0)
                }
                SelectedRecord(record).also {
                    selectedRecord = it
                    recordSelectedFlow.trySend(it)
                }
            }
            else if (pixels == startPixels){
                SelectedRecord(record).also {
                    selectedRecord = it
                    recordSelectedFlow.trySend(it)
                }
            }
            else {
                // On a release inside the record, offset is the seconds past its start; for
                // example, second 36100 on a record starting at 36000 gives 100.
                SelectedRecord(record, offset = (pixels / binding.widgetTimeline.pixelsPerSecond).toInt() - startSecond).let {
                    selectedRecord = it
                    recordSelectedFlow.trySend(it)
                }
            }
        }
    }

    /**
     * Padding is subtracted so the left edge, center and right edge map onto timeline seconds,
     * shown as HH:mm, HH:mm:ss and HH:mm.
     */
    fun updateTimeLabels(scrollPixels: Double) {
        val deltaPixels = binding.widgetTimelineScroll.paddingStart
        var startSecond = binding.widgetTimeline.pixelsToSeconds(
            scrollPixels - deltaPixels
        )
        var currentSecond = binding.widgetTimeline.pixelsToSeconds(
            scrollPixels + (width / 2) - deltaPixels
        )
        var endSecond = binding.widgetTimeline.pixelsToSeconds(
            scrollPixels + width - deltaPixels
        )
        // The center crossing a day boundary offers switching to the neighbouring day
        val isNext = currentSecond > 24 * 60 * 60
        val isPrev = currentSecond < 0
        // Only negative values are wrapped. For example, a center at -120 seconds shows the
        // previous-day marker and reads 23:58:00, while values past a day wrap only in the hour
        // digits through % 24.
        if (currentSecond < 0) currentSecond += 24 * 60 * 60
        if (startSecond < 0) startSecond += 24 * 60 * 60
        if (endSecond < 0) endSecond += 24 * 60 * 60

        binding.widgetTimelinePrevious.visibility = if (isPrev) VISIBLE else GONE
        binding.widgetTimelineNext.visibility = if (isNext) VISIBLE else GONE

        val startMinutes = startSecond / 60
        val startHours = (startMinutes / 60 % 24).toString().padStart(2, '0')
        val startMins = (startMinutes % 60).toString().padStart(2, '0')
        binding.widgetTimelineStartTime.text = "$startHours:$startMins"

        val currentMinutes = currentSecond / 60
        val currentHours = (currentMinutes / 60 % 24).toString().padStart(2, '0')
        val currentMins = (currentMinutes % 60).toString().padStart(2, '0')
        val currentSecs = (currentSecond % 60).toString().padStart(2, '0')
        binding.widgetTimelineCurrentTime.text = "$currentHours:$currentMins:$currentSecs"

        val endMinutes = endSecond / 60
        val endHours = (endMinutes / 60 % 24).toString().padStart(2, '0')
        val endMins = (endMinutes % 60).toString().padStart(2, '0')
        binding.widgetTimelineEndTime.text = "$endHours:$endMins"

    }

    fun getOnRecordSelected() = recordSelectedFlow.receiveAsFlow()

    fun getOnTimelineTouched() = timelineTouchedFlow.receiveAsFlow()

    fun getOnSelectNewDay() = selectDayFlow.receiveAsFlow()

    fun getRecordOnCurrentPosition() {
        val scrollPixels = getCenterOffset()
        selectRecordAt(
            scrollPixels + binding.widgetTimelineScroll.scrollX.toDouble()
        )
    }

    /**
     * The minimum serves only as a non-empty check. Second 0 meets the start-at-or-after test for
     * every record, so the first entry of the timeline's records is selected and scrolled to.
     */
    fun setRecords(recordCameras: List<CameraVideoRecord>) {
        binding.widgetTimeline.setRecords(recordCameras)
        recordCameras.minByOrNull { it.startTime.toEpochMilli() }?.let {
            selectRecordAt(0.0)
        }
    }

    /**
     * Records the second under the view center, then after the next layout at the new scale
     * scrolls so that same second is centered again.
     */
    fun setZoom(timelineZoom: TimelineView.ZoomLevel) {
        val offset = binding.widgetTimelineScroll.paddingStart
        val viewWidth = width

        val pixels = binding.widgetTimelineScroll.scrollX + (viewWidth / 2) - offset

        val seconds = binding.widgetTimeline.pixelsToSeconds(pixels.toDouble())
        binding.widgetTimeline.zoom = timelineZoom
        binding.widgetTimeline.doOnNextLayout {
            val scrollPixelsNew = binding.widgetTimeline.secondsToPixels(seconds)
            binding.widgetTimelineScroll.scrollX = scrollPixelsNew.toInt() - width / 2 + offset
        }
    }

    companion object {

        const val defaultOffset = 0
    }
}
