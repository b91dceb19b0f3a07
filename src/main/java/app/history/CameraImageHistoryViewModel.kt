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
    private val cameraEntity: CameraEntity,
    private val repositoryFactory: CameraUseCase.Factory,
    private val appNavigator: AppNavigator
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
         * Throws if no day is selected. createDays selects today, and selectDay keeps exactly one
         * selected only when the given date is in the list.
         */
        val selectedDay: HistoryDay get() = days.first { it.isSelected }
    }

    fun selectDay(historyDay: HistoryDay) {
        viewModelScope.launch {
            setState {
                // wasSelected only accumulates: once a day has been selected it stays true.
                copy(days = state.days.map { it.copy(isSelected = it.date == historyDay.date, wasSelected = it.isSelected || it.wasSelected) })
            }
        }
    }

    fun filterChanged(time: LocalTime, isFrom: Boolean) {
        viewModelScope.launch {
            // A bound moves only if it stays strictly on its side. With filterTo 10:00, setting
            // from to 11:00 is ignored.
            val from = if (isFrom && time.isBefore(state.filterTo)) time else state.filterFrom
            val to = if (!isFrom && time.isAfter(state.filterFrom)) time else state.filterTo
            setState { copy(filterFrom = from, filterTo = to) }
        }
    }

    suspend fun downloadImages(): Boolean = setState {
        copy(loading = true)
    }.let {
        val cameraUseCase = repositoryFactory.create(cameraEntity)
        val day = state.selectedDay
        runCatching {
            // The range runs from local midnight to the next local midnight. Going through
            // plusDays first keeps days that are not 24 hours long correct.
            val images = cameraUseCase.loadImages(
                from = day.date.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant(),
                to = day.date.plusDays(1).atStartOfDay().atZone(ZoneId.systemDefault()).toInstant(),
                limit = 1000,
                onlyOneBitmap = day.date == LocalDate.now()
            )
            val result = images.map {
                CameraImageRecord(it.uri, it.time, it.bitmap, cameraEntity.id, cameraEntity.deviceId)
            }

            // Images still waiting for their bitmap keep their loading flag.
            val loadingUri = state.images.filter { it.isLoading }
            setState {
                copy(images = result.map {
                    HistoryImage(
                        isLoading = it.bitmap == null && loadingUri.firstOrNull { uri -> it.uri == uri.data.uri }?.isLoading == true,
                        data = it
                    )
                }, loading = false, days = state.days.map { day ->
                    if (day.date == state.selectedDay.date) day.copy(hasData = result.isNotEmpty()) else day
                })
            }
            true
        }.getOrElse {
            false
        }
    }

    fun downloadBitmap(image: CameraImageRecord) {
        viewModelScope.launch {
            updateImage(image.uri) {
                copy(isLoading = true)
            }
            val cameraUseCase = repositoryFactory.create(cameraEntity)

            runCatching {
                cameraUseCase.loadImage(
                    image = ICImage(image.dateTime, image.uri, null),
                    maxRetries = 1
                )
            }.onSuccess {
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
     * Every entry with this uri is changed. With no match, the list is unchanged.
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

    interface Factory {
        fun create(cameraEntity: CameraEntity): CameraImageHistoryViewModel
    }

    companion object {
        // The last 100 days, newest first, with today selected.
        fun createDays(): List<HistoryDay> = LocalDate.now().let { today ->
            (0..99).map {
                // Index 0 is today, so only today starts selected.
                HistoryDay(hasData = false, isSelected = it == 0, wasSelected = false, date = today.minusDays(it.toLong()))
            }
        }
    }
}
