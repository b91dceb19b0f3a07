/*
 * Adds each discovered LocalScanResult to the end of the view model's discoveredControls, so the
 * list grows in arrival order and keeps duplicates.
 */
package com.bravenex.wapploxx.cyvazo.screen.add

import com.garlenor.cyvazo.dto.LocalScanResult
import kotlinx.coroutines.flow.FlowCollector

internal class DiscoveredControlCollector(
    private val viewModel: AddControlViewModel
) : FlowCollector<LocalScanResult> {
    override suspend fun emit(value: LocalScanResult) {
        viewModel.setState(viewModel.currentState.copy(
            discoveredControls = (viewModel.currentState.discoveredControls + value)
        ))
    }
}
