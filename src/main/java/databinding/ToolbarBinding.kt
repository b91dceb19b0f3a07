/*
 * Inflates or binds layout toolbar and exposes its root ConstraintLayout with a primary and a
 * secondary label. inflate always inflates detached, adds the root to the parent only when asked,
 * and then binds it. bind throws NullPointerException naming the first label it cannot find.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout toolbar, written by hand in the form the build tools generate. */
class ToolbarBinding(
    private val rootView: ConstraintLayout,
    @JvmField val primaryLabel: AppCompatTextView,
    @JvmField val secondaryLabel: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ToolbarBinding {
            // With false the inflated root, not the parent, comes back and goes to bind.
            val root = inflater.inflate(R.layout.toolbar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ToolbarBinding {
            // The primary label is checked before the secondary; only the first absent id is
            // reported.
            val primaryLabel = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.primary_label)
                ?: return missing(rootView, R.id.primary_label)
            val secondaryLabel = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.secondary_label)
                ?: return missing(rootView, R.id.secondary_label)
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return ToolbarBinding(rootView as ConstraintLayout, primaryLabel, secondaryLabel)
        }

        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
