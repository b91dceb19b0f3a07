/*
 * Inflates or binds layout lock and exposes its root LinearLayout with an icon, a name label and a
 * progress bar. There is only the three-argument inflate, so callers always pass a parent, or
 * null, and the attach flag. It inflates detached, adds the root to the parent when asked, and
 * then binds. Binding fails with NullPointerException naming the first required view that is
 * absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout lock, written by hand in the form the build tools generate. */
class LockBinding(
    private val rootView: LinearLayout,
    @JvmField val lockIcon: AppCompatImageView,
    @JvmField val lockName: AppCompatTextView,
    @JvmField val lockProgressbar: ProgressBar,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LockBinding {
            // Passing false keeps the inflated root as the result while still taking layout params
            // from the parent.
            val root = inflater.inflate(R.layout.lock, parent, false)
            // A null parent skips the add even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LockBinding {
            // The lookups run in the order icon, name, progress bar; missing throws at the first
            // gap.
            val lockIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.lock_icon)
                ?: return missing(rootView, R.id.lock_icon)
            val lockName = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.lock_name)
                ?: return missing(rootView, R.id.lock_name)
            val lockProgressbar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.lock_progressbar)
                ?: return missing(rootView, R.id.lock_progressbar)
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return LockBinding(rootView as LinearLayout, lockIcon, lockName, lockProgressbar)
        }

        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
