/*
 * Looks up the back stack entry for navId through the fragment's NavController. Kind 0 returns the
 * entry itself, while any other kind returns its arguments Bundle and throws IllegalStateException
 * when that Bundle is null.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController as findNavControllerFromFragment

class FragmentArgumentsProvider(private val fragment : Fragment, private val navId : Int, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when(kind){
        0 -> findNavControllerFromFragment(fragment).getBackStackEntry(
            navId
        )
        else -> findNavControllerFromFragment(fragment).getBackStackEntry(navId).arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
