/*
 * Supplies a ViewModel factory whose creator receives the arguments of a navigation graph's back
 * stack entry, by default the logged-in graph, so the view model is built from that graph's
 * arguments.
 */
package app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController as findNavControllerFromFragment
import com.bravenex.wapploxx.cyvazo.R

class NavBundleViewModelProducer(private val fragment : Fragment, private val navGraphId : Int = R.id.loggedInGraph, private val creator : (Bundle) -> ViewModel) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Arguments are read from the back stack entry of the given graph.
        val navController = findNavControllerFromFragment(fragment)
        // The arguments may be null here, in which case BundleViewModelFactory hands the creator
        // an empty Bundle.
        val args = navController.getBackStackEntry(navGraphId).arguments
        return BundleViewModelFactory(creator, args)
    }
}
