/*
 * Holds the image history screen state for one camera: the loaded images, 100 selectable days and
 * the time-of-day filter bounds. selectDay only moves the selection, so the caller must call
 * downloadImages afterwards to fetch that day's images. downloadImages replaces the whole image
 * list, while downloadBitmap fetches one missing bitmap and patches the matching entry through
 * updateImage. Both create a fresh CameraUseCase from the factory on every call.
 */
package app.history

import androidx.lifecycle.viewModelScope
import app.dialogs.AppNavigator
import app.screen.StateHolder
import camerastream.CameraUseCase
import com.bravenex.ipcamapi.data.ICImage
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.dto.CameraImageRecord
import com.bravenex.wapploxx.cyvazo.dto.HistoryDay
import com.bravenex.wapploxx.cyvazo.dto.HistoryImage
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

class CameraImageHistoryViewModel(
    val cameraEntity: CameraEntity,
    private val repositoryFactory: CameraUseCase.Factory,
    val appNavigator: AppNavigator
) : StateHolder<CameraImageHistoryViewModel.State>(State()) {

    data class State(
        val images: List<HistoryImage> = emptyList(),
        val loading: Boolean = true,
        val days: List<HistoryDay> = CameraImageHistoryViewModel.createDays(),
        val filterFrom: LocalTime = LocalTime.MIN,
        val filterTo: LocalTime = LocalTime.MAX,
        val showFilter: Boolean = false
    ) {
        /**
         * Throws if no day is selected, which happens when selectDay is given a date that is not
         * in the list.
         */
        val selectedDay: HistoryDay get() = days.first { it.isSelected }
    }

    fun selectDay(historyDay: HistoryDay) {
        viewModelScope.launch {
            setState {
                // wasSelected stays true once a day has ever been selected.
                copy(days = state.value.days.map { it.copy(isSelected = it.date == historyDay.date, wasSelected = it.isSelected || it.wasSelected) })
            }
        }
    }

    fun filterChanged(time: LocalTime, isFrom: Boolean) {
        viewModelScope.launch {
            // A new bound is ignored unless it keeps from strictly before to; with to at 10:00,
            // setting from to 11:00 leaves from unchanged.
            val from = if (isFrom && time.isBefore(state.value.filterTo)) time else state.value.filterFrom
            val to = if (!isFrom && time.isAfter(state.value.filterFrom)) time else state.value.filterTo
            setState { copy(filterFrom = from, filterTo = to) }
        }
    }

    suspend fun downloadImages(): Boolean = setState {
        copy(loading = true)
    }.let {
        val cameraUseCase = repositoryFactory.create(cameraEntity)
        // Captured before loading so the result can be dropped if the user picks another day
        // meanwhile.
        val day = state.value.selectedDay
        runCatching {
            // Asks for at most 1000 images from local midnight up to the next midnight, and forces
            // a reload only for today.
            val images = cameraUseCase.loadImages(
                start = day.date.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant(),
                end = day.date.plusDays(1).atStartOfDay().atZone(ZoneId.systemDefault()).toInstant(),
                maxCount = 1000,
                reload = day.date == LocalDate.now()
            )
            val result = images.map {
                CameraImageRecord(it.uri, it.time, it.bitmap, cameraEntity.id, cameraEntity.deviceId)
            }

            // Images still waiting for their bitmap keep their loading flag.
            val loadingUri = state.value.images.filter { it.isLoading }
            setState {
                // A stale result for a day that is no longer selected leaves the state untouched;
                // otherwise the day's hasdata flag is set to whether any images came back.
                if (selectedDay.date != day.date) this else copy(images = result.map {
                    // An entry keeps its loading flag only if it still has no bitmap and the same
                    // uri was loading before the reload.
                    HistoryImage(
                        isLoading = it.bitmap == null && loadingUri.firstOrNull { uri -> it.uri == uri.data.uri }?.isLoading == true,
                        data = it
                    )
                }, loading = false, days = state.value.days.map { day ->
                    if (day.date == state.value.selectedDay.date) day.copy(hasdata = result.isNotEmpty()) else day
                })
            }
            // Any exception from loading or mapping gives false and clears the loading flag.
            true
        }.getOrElse {
            Timber.d(it)
            setState { copy(loading = false) }
            false
        }
    }

    fun downloadBitmap(image: CameraImageRecord) {
        viewModelScope.launch {
            // Marked as loading first so that a concurrent downloadImages keeps the flag on this
            // entry.
            updateImage(image.uri) {
                copy(isLoading = true)
            }
            val cameraUseCase = repositoryFactory.create(cameraEntity)

            runCatching {
                cameraUseCase.loadImage(
                    image = ICImage(image.dateTime, image.uri, null),
                    awaitCount = 1
                )
            }.onSuccess {
                // Swaps in a record carrying the fetched bitmap; if the uri left the list after a
                // day change, nothing changes.
                updateImage(image.uri) {
                    HistoryImage(
                        false,
                        CameraImageRecord(
                            image.uri, image.dateTime, it.bitmap, image.cameraIdentifier, image.deviceId
                        )
                    )
                }
            }.onFailure {
                Timber.d(it)
                updateImage(image.uri) {
                    copy(isLoading = false)
                }
            }
        }
    }

    /**
     * Applies change to every entry whose uri matches and leaves the others as they are.
     */
    private suspend fun updateImage(uri: String, change: HistoryImage.() -> HistoryImage) = setState {
        val result = images.map {
            if (it.data.uri == uri) {
                change(it)
            } else {
                it
            }
        }
        copy(images = result)
    }

    // Sets the time filter on or off; null toggles it.
    fun loadFiltered(show: Boolean?) = updateState { copy(showFilter = show ?: !showFilter) }

    interface Factory {
        fun create(cameraEntity: CameraEntity): CameraImageHistoryViewModel
    }

    companion object {
        // The last 100 days, newest first, with today selected.
        fun createDays(): List<HistoryDay> = LocalDate.now().let { today ->
            (0..99).map {
                // it = 0 gives today, selected; it = 99 gives the date 99 days earlier.
                HistoryDay(hasdata = false, isSelected = it == 0, wasSelected = false, date = today.minusDays(it.toLong()))
            }
        }
    }
}
