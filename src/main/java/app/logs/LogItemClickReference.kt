package app.logs

import androidx.lifecycle.viewModelScope
import com.bravenex.wapploxx.cyvazo.dto.LogEntity
import com.bravenex.wapploxx.cyvazo.screen.log.LogsFragment
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.launch

/**
 * Function reference to LogsFragment.onLogItemRecordClick. Invoking it launches the click work in
 * the log view model's scope, so that work ends with the view model.
 */
class LogItemClickReference(
  fragment: Any?
) : FunctionReference(
  1,
  fragment,
  LogsFragment::class.java,
  "onLogItemRecordClick",
  "onLogItemRecordClick(Lcom/bravenex/wapploxx/cyvazo/dto/LogEntity;)V",
  0
),
  Function1<LogEntity, Unit> {
  override fun invoke(p1: LogEntity) {
    val viewModel = (receiver as LogsFragment).logViewModel
    viewModel.viewModelScope.launch(block = LogItemRecordClickContinuation(viewModel, p1, null))
  }
}
