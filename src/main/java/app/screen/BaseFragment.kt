package app.screen

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.dialogs.DialogManager
import app.dispatch.MultiplexCallback
import c1.t_2
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Base fragment that hides the keyboard, sets the system UI flags and cancels its
 * coroutine scopes along the fragment lifecycle.
 */

 open class BaseFragment(@LayoutRes id: Int) : Fragment(id) {
    // fullScreen: Determines whether the fragment should use full-screen layout or not.
    open val fullscreen: Boolean = true
    // backAllowed: Indicates whether the fragment allows back navigation or not.
    open val backAllowed: Boolean = true
    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogManager: DialogManager

    /*
    Both scopes run on the main dispatcher; ioScope is cancelled in d0() and
    defaultScope in X().
     */
    val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val defaultScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /*
    Hide keyboard if it's displayed when leaving a Fragment.
    Otherwise, the keyboard will be visible for the duration of the transition
    instead of the leaving animation for any given Fragment that contained a focused EditText.
    */
    override fun S() {
        // Runs before super.S() so the keyboard is hidden while the leaving transition still has a
        // window token to target.
        p()?.findViewById<View>(android.R.id.content)?.let { view ->
            (p()?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        super.S()
    }

    override fun X() {
        super.X()
        // A cancelled scope stays cancelled for this instance, so coroutines launched in it after
        // X() never run.
        defaultScope.coroutineContext[Job]?.cancel()
    }

    override fun c0() {
        super.c0()
        // Nothing is changed when the host activity is not a MainActivity.
        val mainActivity = p() as? MainActivity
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

    override fun d0() {
        super.d0()
        ioScope.coroutineContext[Job]?.let { job ->
            job.cancel()
        }
    }

    override fun e0(view: View, savedInstanceState: Bundle?) {
        super.e0(view, savedInstanceState)
        // A new callback bound to this fragment is created each time a view is created.
        val multiplexCallback = MultiplexCallback(this)
        t_2.h_2.u(view, multiplexCallback)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
