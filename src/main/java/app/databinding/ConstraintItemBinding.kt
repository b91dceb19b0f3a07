/*
 * Binds the icon and name views of layout constraint_item to fields, so an adapter can reach them
 * without repeated lookups. inflate creates the layout, and bind checks that both children exist
 * before building the binding.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout constraint_item, written by hand in the form the build tools generate. */
class ConstraintItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val itemIcon: AppCompatImageView,
    @JvmField val itemName: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConstraintItemBinding {
            // Inflates without attaching, so the returned view is the layout's own root, which
            // bind needs; attaching is then done by hand when asked.
            val root = inflater.inflate(R.layout.constraint_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ConstraintItemBinding {
            // findChildViewById searches the descendants of rootView; a layout lacking either id
            // fails here with its resource name, not later with a null field.
            val itemIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.item_icon)
                ?: return missing(rootView, R.id.item_icon)
            val itemName = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.item_name)
                ?: return missing(rootView, R.id.item_name)
            // The root is cast to ConstraintLayout, so a layout whose root is another type throws
            // ClassCastException.
            return ConstraintItemBinding(rootView as ConstraintLayout, itemIcon, itemName)
        }

        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
