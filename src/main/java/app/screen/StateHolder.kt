/*
 * A ViewModel keeps screen state in a MutableStateFlow and exposes it read-only as state. getState
 * and currentState both read its value, and both setState overloads replace it.
 */
package app.screen

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class StateHolder<State : Any>(initialState: State) : ViewModel() {
    val mutableState: MutableStateFlow<State> = MutableStateFlow(initialState)
    val state: StateFlow<State> = mutableState
    val getState: State get() = state.value
    val currentState: State get() = state.value

    fun setState(newState: State) {
        mutableState.value = newState
    }

    fun setState(handler: State.() -> State) = updateState(handler)

    /**
     * The handler gets the current state as its receiver, and its result becomes the new value.
     * Collectors are not notified when the result equals the old state.
     */
    fun updateState(handler: State.() -> State) {
        mutableState.value = mutableState.value.handler()
    }
}
