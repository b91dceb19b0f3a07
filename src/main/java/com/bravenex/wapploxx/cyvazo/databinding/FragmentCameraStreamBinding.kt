/*
 * Gives typed access to the FrameLayout root and seven child views of layout
 * fragment_camera_stream. Callers either inflate through the companion, which passes the new tree
 * to bind, or call bind on a tree they already have. bind finds every child by id and builds the
 * binding only when all are present. A missing child raises an exception naming its id.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alexvasilkov.gestures.views.GestureFrameLayout
import com.bravenex.wapploxx.cyvazo.R
import de.bravenex.styles.widget.AbusHeader
import lt.priretor.rtspclient.StreamView

/** View binding of layout fragment_camera_stream, written by hand in the form the build tools generate. */
class FragmentCameraStreamBinding(
    private val rootView: FrameLayout,
    @JvmField val cameraStreamAbusHeader: AbusHeader,
    @JvmField val cameraStreamBackground: AppCompatImageView,
    @JvmField val cameraStreamGestureLayout: GestureFrameLayout,
    @JvmField val cameraStreamProgress: ProgressBar,
    @JvmField val cameraStreamPtz: FrameLayout,
    @JvmField val cameraStreamRetry: AppCompatImageView,
    @JvmField val cameraStreamView: StreamView,
) : ViewBinding {

    /**
     * Returns the root typed as FrameLayout, matching the cast in bind.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCameraStreamBinding {
            // The parent, when given, shapes the root's layout params, but the view is not
            // attached yet.
            val root = inflater.inflate(R.layout.fragment_camera_stream, parent, false)
            // The view is attached only when both attachToParent is true and parent exists.
            // Otherwise the caller decides where it goes.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Same as calling inflate(inflater, null, false): the result is detached and has no
         * parent-derived layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCameraStreamBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): FragmentCameraStreamBinding {
            // Lookups search below rootView and stop at the first miss. The header is checked
            // first, so its absence is reported even if later views are also missing.
            val cameraStreamAbusHeader = ViewBindings.findChildViewById<AbusHeader>(rootView, R.id.camera_stream_abus_header)
                ?: return missing(rootView, R.id.camera_stream_abus_header)
            val cameraStreamBackground = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.camera_stream_background)
                ?: return missing(rootView, R.id.camera_stream_background)
            val cameraStreamGestureLayout = ViewBindings.findChildViewById<GestureFrameLayout>(rootView, R.id.camera_stream_gesture_layout)
                ?: return missing(rootView, R.id.camera_stream_gesture_layout)
            val cameraStreamProgress = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.camera_stream_progress)
                ?: return missing(rootView, R.id.camera_stream_progress)
            val cameraStreamPtz = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.camera_stream_ptz)
                ?: return missing(rootView, R.id.camera_stream_ptz)
            val cameraStreamRetry = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.camera_stream_retry)
                ?: return missing(rootView, R.id.camera_stream_retry)
            val cameraStreamView = ViewBindings.findChildViewById<StreamView>(rootView, R.id.camera_stream_view)
                ?: return missing(rootView, R.id.camera_stream_view)
            // All seven children are present by this point. The only remaining failure is a
            // ClassCastException if the root is not a FrameLayout.
            return FragmentCameraStreamBinding(rootView as FrameLayout, cameraStreamAbusHeader, cameraStreamBackground, cameraStreamGestureLayout, cameraStreamProgress, cameraStreamPtz, cameraStreamRetry, cameraStreamView)
        }

        /**
         * Builds the message from the id's resource name, so a missing retry view shows
         * "id/camera_stream_retry" at its end.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
