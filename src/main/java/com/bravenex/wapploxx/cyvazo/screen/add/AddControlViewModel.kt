package com.bravenex.wapploxx.cyvazo.screen.add

import androidx.lifecycle.viewModelScope
import app.connection.DravarenEdgeClient
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import app.fragment.base.AddControlUseCase
import app.fragment.base.ControlRepository
import app.fragment.base.AddControlFragmentDirections
import app.fragment.base.ParseQrAsyncContinuation
import com.bravenex.wapploxx.cyvazo.screen.login.LoginFragment
import app.screen.StateHolder
import com.garlenor.cyvazo.dto.LocalScanResult
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AddControlViewModel(
    val appNavigator: AppNavigator,
    private val scannerService: AddControlUseCase,
    private val dialogManager: DialogManager,
    private val scanRepository: ControlRepository<DravarenEdgeClient>
) :
    StateHolder<AddControlViewModel.State>(AddControlViewModel.State()) {
    data class State(
        val discoveredControls: List<LocalScanResult> = emptyList()
    )

    init {
        /**
         * Discovery starts once per view model and is cancelled with viewModelScope when the view
         * model is cleared.
         */
        viewModelScope.launch {
            discoverControls()
        }
    }

    private suspend fun discoverControls() {
        // Collection suspends until the discovery flow completes, and each result is appended to
        // state as it arrives.
        scanRepository.dataSource.performLocalDiscovery()
            .onStart {

            }
            .onCompletion {

            }
            .buffer()
            .flowOn(scanRepository.dataSource.scope)
            .flowOn(scanRepository.dispatcher)
            .collect(DiscoveredControlCollector(this))
    }

    /** Set while a scanned code is being handled, so the frames that follow are not routed too. */
    private var handlingScan = false

    /**
     * A QR text from the scanner: routed like any scanned code, one at a time.
     */
    fun onQrCodeScanned(text: String) {
        if (handlingScan) return
        handlingScan = true
        viewModelScope.launch {
            try {
                connectScanned(text)
            } finally {
                handlingScan = false
            }
        }
    }

    /**
     * Invalid or known codes show a dialog (false); device codes open login, user codes the
     * control (true).
     */
    suspend fun connectScanned(code: String): Boolean =
        ParseQrAsyncContinuation(scannerService, dialogManager, appNavigator).parseQrAndNavigate(code)

    /**
     * A central found on the local network: log in to it locally.
     */
    fun onDiscoveredCentralClick(scanResult: LocalScanResult) {
        appNavigator.navigate(
            AddControlFragmentDirections.actionAddControlFragmentToLoginFragment(LoginFragment.Arguments.Local(scanResult))
        )
    }
}
