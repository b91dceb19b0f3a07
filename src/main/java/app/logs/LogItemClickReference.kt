package app.logs

import androidx.lifecycle.viewModelScope
import com.bravenex.wapploxx.cyvazo.dto.LogEntity
import com.bravenex.wapploxx.cyvazo.screen.log.LogsFragment
import kotlinx.coroutines.launch

/**
 * Stands for LogsFragment.onLogItemRecordClick on [receiver]. Invoking it launches the click work in
 * the log view model's scope, so that work ends with the view model.
 */
class LogItemClickReference(
  private val receiver: Any?
) : Function1<LogEntity, Unit> {
  override fun invoke(p1: LogEntity) {
    val viewModel = (receiver as LogsFragment).logViewModel
    viewModel.viewModelScope.launch(block = LogItemRecordClickContinuation(viewModel, p1, null))
  }
}
