/*
 * Keeps a paged list of log entries for one control device and user, fetching pages of 50 through
 * DownloadLogsUseCase and appending them to LogsState. Refresh and filter changes clear the list
 * before fetching, so the next request starts again at offset zero, while load-more keeps the list
 * and continues from its end. loadLogGroups fills the filter choices and picks the first group as
 * the active filter. Tapping an entry finds a camera by title and opens its image history at the
 * entry's time.
 */
package app.logs

import app.result.ApiResult
import app.cameras.GetCamerasUseCase
import app.dialogs.AppNavigator
import app.screen.StateHolder
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bravenex.wapploxx.cyvazo.dto.LogEntity
import com.garlenor.cyvazo.dto.LogGroup
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import timber.log.Timber

class LogsViewModel(
    private val controlWithUser: ControlWithUser,
    private val logsRepository: DownloadLogsUseCase,
    private val camerasUseCase: GetCamerasUseCase,
    val appNavigator: AppNavigator
) : StateHolder<LogsViewModel.LogsState>(LogsState()) {

    interface ViewModelFactory {
        fun create(controlWithUser: ControlWithUser): LogsViewModel
    }

    data class LogsState(
        val filter: LogGroup? = null,
        val allFilters: List<LogGroup> = emptyList(),
        val isRefreshing: Boolean = false,
        val allItems: List<LogEntity> = emptyList(),
        val isLoading: Boolean = true,
        val error: Boolean = false
    )

    suspend fun onRefresh() {
        /**
         * Emptying allItems matters because getMoreLogs uses the list size as the offset, so the
         * reload starts from zero.
         */
        updateState { copy(isRefreshing = true, allItems = emptyList(), error = false) }
        getMoreLogs()
    }

    suspend fun onLoadMore() {
        delay(100)
        getMoreLogs()
    }

    suspend fun onLogItemRecordClick(logEntity: LogEntity) {
        // Reads only the first emission of the cameras flow; if no camera title matches the entry,
        // nothing happens.
        val firstOrNull = camerasUseCase.getCameras(
            controlWithUser.controlEntity.deviceId,
            controlWithUser.userEntity.username
        ).first().firstOrNull { it.title == logEntity.camera }

        if (firstOrNull != null) {
            val action = LogsFragmentDirections.actionLogsFragmentToCameraImageHistoryFragment(firstOrNull, logEntity.date.toEpochMilli(), null)
            appNavigator.navigate(action)
        }
    }

    suspend fun onFilterChanged(filter: LogGroup) {
        updateState { copy(filter = filter, isRefreshing = true, allItems = emptyList(), error = false) }
        getMoreLogs()
    }

    /**
     * The offset is the current item count, so after two pages the request asks for 50 entries
     * starting at 100; without a filter the group id sent is -1.
     */
    private suspend fun getMoreLogs() {
        updateState { copy(isLoading = true) }
        val result = logsRepository.downloadLogs(
            controlWithUser.controlEntity.deviceId,
            state.value.filter?.id ?: -1,
            state.value.allItems.size,
            50
        )
        when {
            result is ApiResult.Success -> {
                updateState {
                    copy(
                        isRefreshing = false,
                        allItems = allItems + result.data,
                        isLoading = false
                    )
                }
            }
            // A failure sets error but keeps the items already loaded.
            result is ApiResult.ApiFailure || result is ApiResult.Error -> {
                updateState { copy(isRefreshing = false, isLoading = false, error = true) }
            }
        }
    }

    suspend fun loadLogGroups() {
        val result = logsRepository.getEventGroups()
        when {
            result is ApiResult.Success -> {
                // An empty group list leaves filter null, so later requests send -1.
                val first = result.data.firstOrNull()
                updateState {
                    copy(filter = first, allFilters = result.data)
                }
            }
            result is ApiResult.ApiFailure || result is ApiResult.Error -> {
                Timber.e("Failed to retrieve event groups")
                // Fall back to a single "All" group when the groups can't be loaded
                val filter = LogGroup(-1, "All")
                updateState { copy(filter = filter, allFilters = arrayListOf(filter)) }
            }
        }
    }
}
