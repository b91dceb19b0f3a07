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
import kotlinx.coroutines.withContext
import zj.a_2

class LogsViewModel(
    private val controlWithUser: ControlWithUser,
    private val logsRepository: DownloadLogsUseCase,
    private val camerasUseCase: GetCamerasUseCase,
    private val appNavigator: AppNavigator
) : StateHolder<LogsViewModel.State>(State()) {

    interface ViewModelFactory {
        fun create(controlWithUser: ControlWithUser): LogsViewModel
    }

    data class State(
        val filter: LogGroup? = null,
        val allFilters: List<LogGroup> = emptyList(),
        val isRefreshing: Boolean = false,
        val allItems: List<LogEntity> = emptyList(),
        val isLoading: Boolean = true,
        val error: Boolean = false
    )

    suspend fun onRefresh() {
        /**
         * Clearing the items resets the offset to zero, so the first page replaces the list
         * instead of being appended.
         */
        updateState { it.copy(isRefreshing = true, allItems = emptyList(), error = false) }
        getMoreLogs()
    }

    suspend fun onLoadMore() {
        delay(100)
        getMoreLogs()
    }

    suspend fun onLogItemRecordClick(logEntity: LogEntity) {
        // Takes only the first emission of the camera list and matches by title.
        val firstOrNull = camerasUseCase.getCameras(
            controlWithUser.controlEntity.deviceId,
            controlWithUser.userEntity.id
        ).first().firstOrNull { it.title == logEntity.camera }

        // If no camera has that title, the click does nothing.
        if (firstOrNull != null) {
            val action = LogsFragmentDirections.cameraHistory(firstOrNull, logEntity.date.toEpochMilli())
            appNavigator.navigate(action)
        }
    }

    suspend fun onFilterChanged(filter: LogGroup) {
        // Same reset as refresh, so the new filter starts from offset zero.
        updateState { it.copy(filter = filter, isRefreshing = true, allItems = emptyList(), error = false) }
        getMoreLogs()
    }

    /**
     * Pages through logs with the current item count as offset, 50 per call; after 100 loaded
     * items the next request starts at 100.
     */
    private suspend fun getMoreLogs() {
        updateState { it.copy(isLoading = true) }
        // A null filter is sent as -1, the same id as the fallback "All" group.
        val result = logsRepository.downloadLogs(
            controlWithUser.controlEntity.deviceId,
            state.filter?.id ?: -1,
            state.allItems.size,
            50
        )
        when {
            result is ApiResult.Success -> {
                updateState {
                    it.copy(
                        isRefreshing = false,
                        allItems = state.allItems + result.data,
                        isLoading = false
                    )
                }
            }
            // Already loaded items are kept on failure; only the error flag is raised.
            result is ApiResult.ApiFailure || result is ApiResult.Error -> {
                updateState { it.copy(isRefreshing = false, isLoading = false, error = true) }
            }
        }
    }

    suspend fun loadLogGroups() {
        val result = withContext(logsRepository.cyvazoApi) {
            getEventGroups(logsRepository)
        }
        when {
            result is ApiResult.Success -> {
                // An empty group list leaves the filter null, which is sent as -1.
                val first = result.data.firstOrNull()
                updateState {
                    it.copy(filter = first, allFilters = result.data)
                }
            }
            result is ApiResult.ApiFailure || result is ApiResult.Error -> {
                a_2.a.c("Failed to retrieve event groups")
                // Fall back to a single "All" group when the groups can't be loaded
                val filter = LogGroup(-1, "All")
                updateState { it.copy(filter = filter, allFilters = arrayListOf(filter)) }
            }
        }
    }
}
