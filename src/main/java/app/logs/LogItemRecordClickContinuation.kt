package app.logs

import com.bravenex.wapploxx.cyvazo.dto.LogEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The work launched when a log row with a camera is clicked: the view model opens that camera's
 * images at the entry's time. [completion] is the continuation slot of the launching call; callers
 * pass null.
 */
class LogItemRecordClickContinuation(
    private val viewModel: LogsViewModel,
    private val logEntity: LogEntity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onLogItemRecordClick(logEntity)
}
