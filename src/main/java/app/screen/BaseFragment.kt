package app.screen

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.dialogs.DialogManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import androidx.lifecycle.ViewModelProvider
import app.nav.CyvazoComponents
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base fragment that hides the keyboard, sets the system UI flags and cancels its
 * coroutine scopes along the fragment lifecycle.
 */

 open class BaseFragment(@LayoutRes id: Int) : Fragment(id) {
    // fullScreen: Determines whether the fragment should use full-screen layout or not.
    open val fullscreen: Boolean = true
    // backAllowed: Indicates whether the fragment allows back navigation or not.
    open val backAllowed: Boolean = true
    // shouldShowBottomNavigation: Whether the bottom navigation bar is shown while this fragment is
    // the current destination.
    open val shouldShowBottomNavigation: Boolean = true
    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogManager: DialogManager

    /*
    Both scopes run on the main dispatcher; the coroutines of ioScope are cancelled in onStop() and
    defaultScope in onDestroy().
     */
    val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val defaultScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /*
    Hide keyboard if it's displayed when leaving a Fragment.
    Otherwise, the keyboard will be visible for the duration of the transition
    instead of the leaving animation for any given Fragment that contained a focused EditText.
    */
    /*
    The Hilt part of the @AndroidEntryPoint fragments that have no Hilt base of their own: the
    fragment component injects them on attach, and their view models come from Hilt's factory.
    */
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (this !is GeneratedComponentManager<*> && !injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as CyvazoComponents.FragmentC).injectFragment(this)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onDestroyView() {
        // Runs before super.onDestroyView() so the keyboard is hidden while the leaving transition still has a
        // window token to target.
        activity?.findViewById<View>(android.R.id.content)?.let { view ->
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A cancelled scope stays cancelled for this instance, so coroutines launched in it after
        // onDestroy() never run.
        defaultScope.coroutineContext[Job]?.cancel()
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = activity
        when {
            fullscreen -> { // Light status bar, content laid out behind the status bar
                // The value is assigned, not OR-ed, so any flags set earlier on the decor view are
                // replaced.
                mainActivity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }

            else -> { // Content laid out behind the status bar
                // Leaving out the light status bar flag clears one that a full-screen fragment set
                // before.
                mainActivity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only the children are cancelled, so the scope still launches after the next onStart().
        ioScope.coroutineContext[Job]?.let { job ->
            job.cancelChildren()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new listener is set each time a view is created; it pads the view by the system bars
        // that the content is laid out behind.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, bars.top, v.paddingRight, bars.bottom)
            insets
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
