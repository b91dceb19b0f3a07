/*
 * Gives typed access to the ConstraintLayout root and twelve child views of layout
 * fragment_camera_history_video, including a Guideline, a gesture frame and a stream view. inflate
 * builds the tree and delegates to bind, which checks each child by id and constructs the binding
 * only once every child is present. The first absent child ends bind with an exception naming its
 * id. Callers holding an already inflated tree can skip inflate and call bind. Java code uses the
 * @JvmField fields and @JvmStatic factories as plain fields and static methods.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alexvasilkov.gestures.views.GestureFrameLayout
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.widget.AbusVideoTimeline
import de.bravenex.styles.widget.AbusHeader
import de.bravenex.styles.widget.AbusToolbar
import lt.priretor.rtspclient.StreamView

/** View binding of layout fragment_camera_history_video, written by hand in the form the build tools generate. */
class FragmentCameraHistoryVideoBinding(
    private val rootView: ConstraintLayout,
    @JvmField val cameraHistoryVideoBottomControls: LinearLayout,
    @JvmField val cameraHistoryVideoDaysList: RecyclerView,
    @JvmField val cameraHistoryVideoEmpty: AppCompatTextView,
    @JvmField val cameraHistoryVideoGuide: Guideline,
    @JvmField val cameraHistoryVideoHeader: AbusHeader,
    @JvmField val cameraHistoryVideoPlay: AppCompatImageView,
    @JvmField val cameraHistoryVideoProgress: ProgressBar,
    @JvmField val cameraHistoryVideoStreamBackground: AppCompatImageView,
    @JvmField val cameraHistoryVideoStreamLayout: GestureFrameLayout,
    @JvmField val cameraHistoryVideoStreamView: StreamView,
    @JvmField val cameraHistoryVideoTimeline: AbusVideoTimeline,
    @JvmField val cameraHistoryVideoToolbar: AbusToolbar,
) : ViewBinding {

    /**
     * Returns the root view typed as ConstraintLayout, which is what bind cast it to.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Inflates against parent without attaching, then calls bind on the result. This split
         * lets the parent supply layout params while leaving the decision to attach to the caller.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCameraHistoryVideoBinding {
            // attachToRoot is always false here, so any attaching is done by the next line, never
            // by the inflater.
            val root = inflater.inflate(R.layout.fragment_camera_history_video, parent, false)
            // Nothing is added when parent is null, even if attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * With no parent, the root's layout_ attributes from the XML are not turned into layout
         * params. The root gets them only when a container later adds it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCameraHistoryVideoBinding = inflate(inflater, null, false)

        /**
         * Each child must exist for bind to return. Optional views have no nullable fields here,
         * so a layout variant that drops any one of them fails at bind rather than later.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentCameraHistoryVideoBinding {
            // Lookups run in alphabetical order of field name. If several children are absent, the
            // exception names whichever comes first in that order.
            val cameraHistoryVideoBottomControls = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.camera_history_video_bottom_controls)
                ?: return missing(rootView, R.id.camera_history_video_bottom_controls)
            val cameraHistoryVideoDaysList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.camera_history_video_days_list)
                ?: return missing(rootView, R.id.camera_history_video_days_list)
            val cameraHistoryVideoEmpty = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.camera_history_video_empty)
                ?: return missing(rootView, R.id.camera_history_video_empty)
            // The Guideline is looked up like any other child. If a layout lacks it, bind fails
            // even though no other view in this binding depends on it at this point.
            val cameraHistoryVideoGuide = ViewBindings.findChildViewById<Guideline>(rootView, R.id.camera_history_video_guide)
                ?: return missing(rootView, R.id.camera_history_video_guide)
            val cameraHistoryVideoHeader = ViewBindings.findChildViewById<AbusHeader>(rootView, R.id.camera_history_video_header)
                ?: return missing(rootView, R.id.camera_history_video_header)
            val cameraHistoryVideoPlay = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.camera_history_video_play)
                ?: return missing(rootView, R.id.camera_history_video_play)
            val cameraHistoryVideoProgress = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.camera_history_video_progress)
                ?: return missing(rootView, R.id.camera_history_video_progress)
            val cameraHistoryVideoStreamBackground = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.camera_history_video_stream_background)
                ?: return missing(rootView, R.id.camera_history_video_stream_background)
            val cameraHistoryVideoStreamLayout = ViewBindings.findChildViewById<GestureFrameLayout>(rootView, R.id.camera_history_video_stream_layout)
                ?: return missing(rootView, R.id.camera_history_video_stream_layout)
            // The stream view and its gesture layout are separate lookups. The binding does not
            // check that one contains the other.
            val cameraHistoryVideoStreamView = ViewBindings.findChildViewById<StreamView>(rootView, R.id.camera_history_video_stream_view)
                ?: return missing(rootView, R.id.camera_history_video_stream_view)
            val cameraHistoryVideoTimeline = ViewBindings.findChildViewById<AbusVideoTimeline>(rootView, R.id.camera_history_video_timeline)
                ?: return missing(rootView, R.id.camera_history_video_timeline)
            val cameraHistoryVideoToolbar = ViewBindings.findChildViewById<AbusToolbar>(rootView, R.id.camera_history_video_toolbar)
                ?: return missing(rootView, R.id.camera_history_video_toolbar)
            // The cast to ConstraintLayout happens only after all twelve lookups succeed. It
            // throws ClassCastException if the layout's root is a different type.
            return FragmentCameraHistoryVideoBinding(rootView as ConstraintLayout, cameraHistoryVideoBottomControls, cameraHistoryVideoDaysList, cameraHistoryVideoEmpty, cameraHistoryVideoGuide, cameraHistoryVideoHeader, cameraHistoryVideoPlay, cameraHistoryVideoProgress, cameraHistoryVideoStreamBackground, cameraHistoryVideoStreamLayout, cameraHistoryVideoStreamView, cameraHistoryVideoTimeline, cameraHistoryVideoToolbar)
        }

        /**
         * missing always throws, which is why its return type is Nothing. The message gives the
         * id's resource name rather than its number.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
