package app.camera.history

import com.bravenex.wapploxx.cyvazo.dto.HistoryDay
import com.bravenex.wapploxx.cyvazo.widget.AbusVideoTimeline

internal fun selectDayAction(
  viewModel: CameraVideoHistoryViewModel,
  mode: AbusVideoTimeline.SelectDirection?,
  day: HistoryDay?
) {
  val selectedDay = when (mode) {
    AbusVideoTimeline.SelectDirection.Previous -> {
      // Days run newest first, so the previous (older) day is the next index. With no day
      // selected, indexOfFirst gives -1, so Previous picks the first day and Next finds nothing.
      viewModel.state.value.days.let { days -> days.getOrNull(days.indexOfFirst { it.isSelected } + 1) }
    }

    AbusVideoTimeline.SelectDirection.Next -> {
      viewModel.state.value.days.let { days -> days.getOrNull(days.indexOfFirst { it.isSelected } - 1) }
    }

    else -> day
  }

  // A null target, such as at either end of the list, leaves state unchanged.
  if (selectedDay != null) {
    viewModel.updateState {
      copy(
        days = viewModel.state.value.days.map {
          it.copy(
            isSelected = it.date == selectedDay.date,
            wasSelected = it.isSelected || it.wasSelected // Preserve previous selection
          )
        },
        showPlayer = false
      )
    }
  }
}
