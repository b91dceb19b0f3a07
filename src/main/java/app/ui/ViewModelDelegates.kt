package app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavBackStackEntry

/**
 * View model of this fragment, made by provider (typically an assisted factory's create call).
 */
inline fun <reified VM : ViewModel> Fragment.assistedViewModels(noinline provider: () -> VM): Lazy<VM> =
    viewModels(factoryProducer = ViewModelFactoryProducer(provider))

/**
 * Arguments of the navigation graph navGraphId on the back stack, read as Args.
 */
inline fun <reified Args : NavArgs> Fragment.navGraphArgs(navGraphId: Int): Lazy<Args> =
    NavArgsLazy(Args::class) { FragmentArgumentsProvider(this, navGraphId, 1).invoke() as Bundle }

/**
 * View model scoped to the navigation graph navGraphId, so the graph's fragments share it; made
 * by producer when the graph has none yet.
 */
inline fun <reified VM : ViewModel> Fragment.graphPrimaryViewModel(
    navGraphId: Int,
    noinline producer: () -> VM,
): Lazy<VM> = createViewModelLazy(
    VM::class,
    { (FragmentArgumentsProvider(this, navGraphId, 0).invoke() as NavBackStackEntry).viewModelStore },
    factoryProducer = ViewModelFactoryProducer(producer),
)
