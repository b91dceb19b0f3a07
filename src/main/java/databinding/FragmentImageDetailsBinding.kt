/*
 * Binds the image details layout. The inflate overloads build the view and hand it to bind. bind
 * looks up five child views by id and throws a NullPointerException naming the first id it cannot
 * find. The resulting object holds the root and those views for the screen to use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alexvasilkov.gestures.views.GestureImageView
import com.bravenex.wapploxx.cyvazo.R
import de.bravenex.styles.widget.AbusToolbar

/** View binding of layout fragment_image_details, written by hand in the form the build tools generate. */
class FragmentImageDetailsBinding(
    private val rootView: FrameLayout,
    @JvmField val blurred: AppCompatImageView,
    @JvmField val dateText: AppCompatTextView,
    @JvmField val gesture: GestureImageView,
    @JvmField val timeText: AppCompatTextView,
    @JvmField val toolbar: AbusToolbar,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentImageDetailsBinding {
            // Inflated unattached so that bind receives the layout's root. Attaching is then done
            // by hand, and only when asked and a parent exists.
            val root = inflater.inflate(R.layout.fragment_image_details, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentImageDetailsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): FragmentImageDetailsBinding {
            // findChildViewById searches only below rootView, so the root's own id never matches.
            // The lookups run in this order and stop at the first absent view.
            val blurred = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.blurred)
                ?: return missing(rootView, R.id.blurred)
            val dateText = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.date_text)
                ?: return missing(rootView, R.id.date_text)
            val gesture = ViewBindings.findChildViewById<GestureImageView>(rootView, R.id.gesture)
                ?: return missing(rootView, R.id.gesture)
            val timeText = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.time_text)
                ?: return missing(rootView, R.id.time_text)
            val toolbar = ViewBindings.findChildViewById<AbusToolbar>(rootView, R.id.toolbar)
                ?: return missing(rootView, R.id.toolbar)
            // The root is cast unchecked; a layout root other than a FrameLayout throws
            // ClassCastException here.
            return FragmentImageDetailsBinding(rootView as FrameLayout, blurred, dateText, gesture, timeText, toolbar)
        }

        /**
         * Returning Nothing lets each lookup end in an elvis return and still type-check as a
         * binding.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
