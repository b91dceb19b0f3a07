/*
 * Supplies either a ViewModelStore or a Fragment on demand. The producer constructor keeps a
 * function yielding the store owner, and the fragment constructor keeps the fragment with kind 2.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Kinds 0 and 1 resolve the owner's ViewModelStore, kind 2 returns the fragment itself.
class FragmentStoreProducer private constructor(private val kind : Int, private val owner : Any?) : () -> Any? {

    constructor(ownerProducer: () -> Any?, kind : Int) : this(kind, ownerProducer)

    constructor(fragment: Fragment) : this(2, fragment)

    /**
     * This calls the owner function on every access, so the store is looked up anew each time; it
     * needs the producer constructor.
     */
    fun getViewModelStore() : ViewModelStore = (owner as () -> ViewModelStoreOwner).invoke().viewModelStore

    override fun invoke(): Any? = when (kind) {
        0,1 -> getViewModelStore()
        else -> (owner as Fragment)
    }
}
