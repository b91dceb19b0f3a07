/*
 * Binds the control-details screen, a MotionLayout root holding a toolbar, a header, a device
 * status view, RecyclerViews for locks and hotkeys, and a tutorial container with a Lottie
 * animation and a close button. inflate builds the tree from R.layout.fragment_control_details and
 * hands it to bind. bind looks each view up in order and stops at the first absent id, where
 * missing throws. The root is exposed twice, as getRoot() and as motionLayout, and both are the
 * same object.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.widget.DeviceStatusView
import de.bravenex.styles.widget.AbusHeader
import de.bravenex.styles.widget.AbusToolbar

/** View binding of layout fragment_control_details, written by hand in the form the build tools generate. */
class FragmentControlDetailsBinding(
    private val rootView: MotionLayout,
    @JvmField val motionLayout: MotionLayout,
    @JvmField val toolbar: AbusToolbar,
    @JvmField val header: AbusHeader,
    @JvmField val deviceStatus: DeviceStatusView,
    @JvmField val locks: RecyclerView,
    @JvmField val hotkeys: RecyclerView,
    @JvmField val tutorialContainer: FrameLayout,
    @JvmField val tutorial: LottieAnimationView,
    @JvmField val tutorialClose: ImageButton,
) : ViewBinding {

    override fun getRoot(): MotionLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentControlDetailsBinding {
            // With attachToRoot false, inflate returns the layout's own root rather than parent,
            // while parent still supplies its layout params. Attaching is done by hand below.
            val root = inflater.inflate(R.layout.fragment_control_details, parent, false)
            // With a null parent, a true attachToParent is ignored and the root stays detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentControlDetailsBinding {
            // missing returns Nothing, so each elvis type-checks yet never returns. bind stops at
            // the first absent id, and the later ids are not searched.
            val toolbar = ViewBindings.findChildViewById<AbusToolbar>(rootView, R.id.toolbar)
                ?: return missing(rootView, R.id.toolbar)
            val header = ViewBindings.findChildViewById<AbusHeader>(rootView, R.id.header)
                ?: return missing(rootView, R.id.header)
            val deviceStatus = ViewBindings.findChildViewById<DeviceStatusView>(rootView, R.id.device_status)
                ?: return missing(rootView, R.id.device_status)
            val locks = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.details_locks)
                ?: return missing(rootView, R.id.details_locks)
            val hotkeys = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.details_hotkeys)
                ?: return missing(rootView, R.id.details_hotkeys)
            val tutorialContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.details_tutorial_container)
                ?: return missing(rootView, R.id.details_tutorial_container)
            val tutorial = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.details_tutorial)
                ?: return missing(rootView, R.id.details_tutorial)
            val tutorialClose = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.details_tutorial_close)
                ?: return missing(rootView, R.id.details_tutorial_close)
            // The cast runs only after all eight lookups succeed, and a root that is not a
            // MotionLayout throws ClassCastException here.
            val motionLayout = rootView as MotionLayout
            // The same MotionLayout fills both rootView and motionLayout.
            return FragmentControlDetailsBinding(motionLayout, motionLayout, toolbar, header, deviceStatus, locks, hotkeys, tutorialContainer, tutorial, tutorialClose)
        }

        /**
         * Throws with the package:id/name form of the id, taken from getResourceName.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
