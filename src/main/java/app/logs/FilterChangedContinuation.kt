package app.logs

import com.garlenor.cyvazo.dto.LogGroup
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The work launched when a log group is picked in the filter popup: the view model reloads the
 * list for [group]. [completion] is the continuation slot of the launching call; callers pass null.
 */
class FilterChangedContinuation(
    private val viewModel: LogsViewModel,
    private val group: LogGroup,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onFilterChanged(group)
}
