/*
 * Checks manually typed text by passing it through QRDecoderUseCase and exposes the outcome as
 * State. Text arrives through inputEvents, is debounced, and is decoded on the use case's
 * dispatcher. Decoded and Recognized results mark it valid, and Unrecognized marks it invalid; the
 * text is stored in every case.
 */
package com.bravenex.wapploxx.cyvazo.screen.add

import app.fragment.base.AddControlUseCase
import androidx.lifecycle.viewModelScope
import com.bravenex.wapploxx.cyvazo.qr.QRDecoderUseCase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.dialogs.AppNavigator
import app.dialogs.DialogManager
import app.screen.StateHolder

class AddControlManualViewModel(
    val router: AddControlUseCase,
    val appNavigator: AppNavigator,
    val dialogManager: DialogManager,
    private val qrDecoderUseCase: QRDecoderUseCase,
) : StateHolder<AddControlManualViewModel.State>(State()) {

    /**
     * One extra slot with DROP_OLDEST means tryEmit never fails; if decoding lags, older text is
     * discarded.
     */
    val inputEvents = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        // Waits 200 ms of quiet, so typing a, ab, abc less than 200 ms apart decodes only abc.
        inputEvents
            .debounce(200)
            .onEach { value ->
                when (withContext(qrDecoderUseCase.dispatcher) { qrDecoderUseCase.decode(value) }) {
                    is QRDecoderUseCase.Result.Decoded -> setState {
                        copy(input = value, valid = true)
                    }
                    is QRDecoderUseCase.Result.Recognized -> setState {
                        copy(input = value, valid = true)
                    }
                    is QRDecoderUseCase.Result.Unrecognized -> setState {
                        copy(input = value, valid = false)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Starts empty and invalid, so the continue button begins disabled.
     */
    data class State(
        val input: String = "",
        val valid: Boolean = false
    )

}
