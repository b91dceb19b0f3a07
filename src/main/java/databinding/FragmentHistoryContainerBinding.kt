/*
 * Binds a layout whose root is a FrameLayout and exposes that one view twice, as the root and as
 * historyContainerRoot. The inflate overloads build the view and pass it to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout fragment_history_container, written by hand in the form the build tools generate. */
class FragmentHistoryContainerBinding(
    private val rootView: FrameLayout,
    @JvmField val historyContainerRoot: FrameLayout,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHistoryContainerBinding {
            // Inflated without attaching so that the returned view is the layout's root, not the
            // parent. The parent only supplies layout params.
            val root = inflater.inflate(R.layout.fragment_history_container, parent, false)
            // With a null parent, attachToParent has no effect.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentHistoryContainerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): FragmentHistoryContainerBinding {
            // Both fields get the same view. A root that is not a FrameLayout makes the cast throw
            // ClassCastException.
            return FragmentHistoryContainerBinding(rootView as FrameLayout, rootView as FrameLayout)
        }

        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
