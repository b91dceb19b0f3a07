/*
 * Puts each emitted screen state into the fragment's views. It writes the camera database version
 * into its field, and formats the last-update instant in the device's default time zone and locale
 * into the notes string.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.pelnera

import com.bravenex.wapploxx.cyvazo.R
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

internal class LastUpdateCollector(
    private val fragment: PelneRaFragment
) : FlowCollector<PelneRaViewModel.State> {
    override suspend fun emit(value: PelneRaViewModel.State) {
        with(fragment) {
            binding.cameraDatabaseVersion.setInputValue(value.cameraDatabaseVersion, false)
            // The pattern gives a two-digit day, month and year, then 24-hour time, inserted into
            // the R.string.notes_last_update_fmt template.
            binding.cameraDatabaseLastUpdated.text = getString(
                R.string.notes_last_update_fmt,
                value.lastUpdated.atZone(ZoneId.systemDefault())
                    .format(
                        DateTimeFormatter.ofPattern("dd.MM.yy, HH:mm", Locale.getDefault())
                    )
            )
        }
    }
}
