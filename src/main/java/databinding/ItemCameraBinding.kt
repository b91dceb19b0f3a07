/*
 * Inflates or binds layout item_camera and exposes its root FrameLayout and four child views as
 * fields. Both inflate overloads run through the three-argument one. That one always inflates
 * detached, adds the root to the parent itself only when asked, and hands the root to bind. bind
 * looks up each required child by id and throws NullPointerException naming the first id it cannot
 * find. The root is passed twice, as rootView and as itemCameraRoot, so both refer to the same
 * FrameLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout item_camera, written by hand in the form the build tools generate. */
class ItemCameraBinding(
    private val rootView: FrameLayout,
    @JvmField val cameraName: AppCompatTextView,
    @JvmField val cameraPreview: AppCompatImageView,
    @JvmField val cameraProgress: ProgressBar,
    @JvmField val cameraRetry: AppCompatImageView,
    @JvmField val itemCameraRoot: FrameLayout,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCameraBinding {
            // Inflating with attachToParent false still lets the parent supply layout params, and
            // it returns the inflated root itself; with true the parent would come back and bind
            // would search the wrong view.
            val root = inflater.inflate(R.layout.item_camera, parent, false)
            // With a null parent nothing is added, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemCameraBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): ItemCameraBinding {
            // Children are checked in field order; the first missing one ends binding through
            // missing, so later ids are never looked up.
            val cameraName = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.camera_name)
                ?: return missing(rootView, R.id.camera_name)
            val cameraPreview = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.camera_preview)
                ?: return missing(rootView, R.id.camera_preview)
            val cameraProgress = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.camera_progress)
                ?: return missing(rootView, R.id.camera_progress)
            val cameraRetry = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.camera_retry)
                ?: return missing(rootView, R.id.camera_retry)
            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return ItemCameraBinding(rootView as FrameLayout, cameraName, cameraPreview, cameraProgress, cameraRetry, rootView as FrameLayout)
        }

        /**
         * Returning Nothing lets each elvis branch in bind end the function; getResourceName turns
         * the id into its package:type/entry name for the message.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
