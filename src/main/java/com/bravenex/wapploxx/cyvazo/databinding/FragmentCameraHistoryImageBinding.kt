/*
 * Gives typed access to the root and ten child views of layout fragment_camera_history_image. The
 * companion's inflate builds the view tree and passes its root to bind. bind finds each required
 * child by id, stops with an exception at the first one absent, and otherwise builds the binding.
 * Callers that already hold the inflated view call bind directly. The fields are marked @JvmField
 * and the companion functions @JvmStatic, so Java code reads plain public fields and calls static
 * methods.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import de.bravenex.styles.widget.AbusHeader
import de.bravenex.styles.widget.AbusToolbar

/** View binding of layout fragment_camera_history_image, written by hand in the form the build tools generate. */
class FragmentCameraHistoryImageBinding(
    private val rootView: LinearLayout,
    @JvmField val cameraHistoryImageDaysList: RecyclerView,
    @JvmField val cameraHistoryImageEmpty: AppCompatTextView,
    @JvmField val cameraHistoryImageFilter: LinearLayout,
    @JvmField val cameraHistoryImageFilterFrom: AppCompatTextView,
    @JvmField val cameraHistoryImageFilterTo: AppCompatTextView,
    @JvmField val cameraHistoryImageHeader: AbusHeader,
    @JvmField val cameraHistoryImageHoursList: RecyclerView,
    @JvmField val cameraHistoryImageImagesList: RecyclerView,
    @JvmField val cameraHistoryImageProgress: ProgressBar,
    @JvmField val cameraHistoryImageToolbar: AbusToolbar,
) : ViewBinding {

    /**
     * Returns the root given at construction, typed as LinearLayout rather than View.
     */
    override fun getRoot(): LinearLayout = rootView

    /**
     * Holds only factory functions and keeps no state, so bindings made from different inflations
     * share nothing.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCameraHistoryImageBinding {
            // The layout is inflated against parent but never attached to it here. When parent is
            // non-null, it still supplies the root's layout params.
            val root = inflater.inflate(R.layout.fragment_camera_history_image, parent, false)
            // Attaching happens only when attachToParent is true and parent is non-null. Passing
            // true with a null parent skips the add without an error.
            if (attachToParent) parent?.addView(root)
            // bind runs whether or not the root was added, so a missing child fails the same way
            // in both cases.
            return bind(root)
        }

        /**
         * Inflates with no parent. The root then gets no layout params from the XML's layout_
         * attributes until some container adds it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCameraHistoryImageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): FragmentCameraHistoryImageBinding {
            // The lookup searches among rootView's descendants. missing returns Nothing, so the
            // right side of the elvis always throws and the return never completes.
            val cameraHistoryImageDaysList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.camera_history_image_days_list)
                ?: return missing(rootView, R.id.camera_history_image_days_list)
            val cameraHistoryImageEmpty = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.camera_history_image_empty)
                ?: return missing(rootView, R.id.camera_history_image_empty)
            val cameraHistoryImageFilter = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.camera_history_image_filter)
                ?: return missing(rootView, R.id.camera_history_image_filter)
            val cameraHistoryImageFilterFrom = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.camera_history_image_filter_from)
                ?: return missing(rootView, R.id.camera_history_image_filter_from)
            val cameraHistoryImageFilterTo = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.camera_history_image_filter_to)
                ?: return missing(rootView, R.id.camera_history_image_filter_to)
            val cameraHistoryImageHeader = ViewBindings.findChildViewById<AbusHeader>(rootView, R.id.camera_history_image_header)
                ?: return missing(rootView, R.id.camera_history_image_header)
            val cameraHistoryImageHoursList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.camera_history_image_hours_list)
                ?: return missing(rootView, R.id.camera_history_image_hours_list)
            val cameraHistoryImageImagesList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.camera_history_image_images_list)
                ?: return missing(rootView, R.id.camera_history_image_images_list)
            val cameraHistoryImageProgress = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.camera_history_image_progress)
                ?: return missing(rootView, R.id.camera_history_image_progress)
            val cameraHistoryImageToolbar = ViewBindings.findChildViewById<AbusToolbar>(rootView, R.id.camera_history_image_toolbar)
                ?: return missing(rootView, R.id.camera_history_image_toolbar)
            // The root is cast last, after all ten children are found. A root element that is not
            // a LinearLayout throws ClassCastException here.
            return FragmentCameraHistoryImageBinding(rootView as LinearLayout, cameraHistoryImageDaysList, cameraHistoryImageEmpty, cameraHistoryImageFilter, cameraHistoryImageFilterFrom, cameraHistoryImageFilterTo, cameraHistoryImageHeader, cameraHistoryImageHoursList, cameraHistoryImageImagesList, cameraHistoryImageProgress, cameraHistoryImageToolbar)
        }

        /**
         * Turns the numeric id into its package:type/entry name for the message, for example
         * ending in "id/camera_history_image_days_list".
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
