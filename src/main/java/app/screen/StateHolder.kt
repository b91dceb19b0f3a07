package app.screen

import androidx.lifecycle.d0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class StateHolder<State : Any>(initialState: State) : d0_2() {
    val mutableState: MutableStateFlow<State> = MutableStateFlow(initialState)
    val state: StateFlow<State> = mutableState
    val getState: State get() = state.value

    fun setState(newState: State) {
        mutableState.value = newState
    }

    fun updateState(handler: State.() -> State) {
        // MutableStateFlow ignores a new value equal to the current one, so an unchanged result
        // emits nothing.
        mutableState.value = mutableState.value.handler()
    }
}
