/*
 * ViewModel factory that builds its model by passing the stored arguments to the creator.
 */
package app.ui

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BundleViewModelFactory(
    private val creator : (Bundle) -> ViewModel,
    private val args : Bundle?) :

    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Missing arguments become an empty Bundle, and the result is cast unchecked to the
        // requested type.
        return creator(args ?: Bundle()) as T
    }
}
