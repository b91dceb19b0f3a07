package app.details

import app.result.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class NotNullMappingCollector<T>(
    private val collector: FlowCollector<List<T>>
) : FlowCollector<ApiResult<List<T>>> {
    override suspend fun emit(value: ApiResult<List<T>>) {
        // only successful results carry a list; everything else is skipped
        val list = (value as? ApiResult.Success)?.data
        // A Success whose data is null is dropped too, so downstream never receives null.
        if (list != null) {
            collector.emit(list)
        }
    }
}
