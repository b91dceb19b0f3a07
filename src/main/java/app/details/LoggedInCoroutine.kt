/*
 * Launches two independent coroutines: one stores the session and sets loggedIn, and the other
 * collects cameras into state.
 */
package app.details

import androidx.lifecycle.viewModelScope
import com.bravenex.wapploxx.cyvazo.dto.Session
import kotlinx.coroutines.launch

fun LoggedInViewModel.loggedIn(session: Session) {
    viewModelScope.launch {
        setState { copy(loggedIn = true, session = session) }
    }
    viewModelScope.launch {
        observeControlList()
    }
}
