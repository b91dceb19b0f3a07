/*
 * Gives typed access to the FrameLayout root and three child views of layout fragment_cameras: an
 * error text, a list and a LinearLayout. inflate builds the tree and passes it to bind. bind fails
 * at the first child it cannot find by id and otherwise returns a binding holding all four views.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout fragment_cameras, written by hand in the form the build tools generate. */
class FragmentCamerasBinding(
    private val rootView: FrameLayout,
    @JvmField val camerasError: AppCompatTextView,
    @JvmField val camerasList: RecyclerView,
    @JvmField val camerasSkeleton: LinearLayout,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCamerasBinding {
            // Inflates with attachToRoot false and then attaches the view only if attachToParent
            // is true and parent is non-null.
            val root = inflater.inflate(R.layout.fragment_cameras, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCamerasBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): FragmentCamerasBinding {
            // Searches the descendants of rootView. The error view is checked first, so its
            // absence is reported before any later miss.
            val camerasError = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.cameras_error)
                ?: return missing(rootView, R.id.cameras_error)
            val camerasList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.cameras_list)
                ?: return missing(rootView, R.id.cameras_list)
            val camerasSkeleton = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.cameras_skeleton)
                ?: return missing(rootView, R.id.cameras_skeleton)
            // Runs only when all three lookups succeed. A root that is not a FrameLayout throws
            // ClassCastException here.
            return FragmentCamerasBinding(rootView as FrameLayout, camerasError, camerasList, camerasSkeleton)
        }

        /**
         * Reports the id by its resource name, for example a message ending in "id/cameras_list".
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
