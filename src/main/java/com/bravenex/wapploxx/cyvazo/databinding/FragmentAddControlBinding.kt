/*
 * Holds the views of the fragment_add_control layout: the scanner area with its camera preview,
 * the permission note and its button, an animation, the manual-entry controls, and a bottom sheet
 * with a list of discovered controls. bind passes find once per constructor argument. Kotlin
 * evaluates those arguments left to right, so the first id missing in that order throws before the
 * constructor runs. Only the three-argument inflate is offered.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.button.MaterialButton
import de.bravenex.styles.widget.AbusToolbar
import android.widget.FrameLayout

/** View binding of layout fragment_add_control, written by hand in the form the build tools generate. */
class FragmentAddControlBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val toolbar: AbusToolbar,
    @JvmField val scanContainer: FrameLayout,
    @JvmField val cameraView: PreviewView,
    @JvmField val permissionNote: LinearLayout,
    @JvmField val requestPermissionBtn: MaterialButton,
    @JvmField val lottie: LottieAnimationView,
    @JvmField val localNetworkInfo: TextView,
    @JvmField val addLoxxDivider: View,
    @JvmField val addLoxxOr: TextView,
    @JvmField val manualBtn: MaterialButton,
    @JvmField val bottomSheet: LinearLayout,
    @JvmField val addLoxxDiscoveredControls: RecyclerView,
    @JvmField val addLoxxBottomSheetManual: MaterialButton,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAddControlBinding {
            // Inflates unattached so parent only provides layout params. The root is added once,
            // and not at all when parent is null.
            val root = inflater.inflate(R.layout.fragment_add_control, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The type of each find call is inferred from the constructor parameter it fills. The root
         * must be a CoordinatorLayout for the cast to succeed.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentAddControlBinding = FragmentAddControlBinding(
            rootView as CoordinatorLayout,
            find(rootView, R.id.toolbar),
            find(rootView, R.id.scan_container),
            find(rootView, R.id.camera_view),
            find(rootView, R.id.permission_note),
            find(rootView, R.id.request_permission_btn),
            find(rootView, R.id.lottie),
            find(rootView, R.id.local_network_info),
            find(rootView, R.id.add_loxx_divider),
            find(rootView, R.id.add_loxx_or),
            find(rootView, R.id.manual_btn),
            find(rootView, R.id.bottom_sheet),
            find(rootView, R.id.add_loxx_discovered_controls),
            find(rootView, R.id.add_loxx_bottom_sheet_manual),
        )

        /**
         * Shared lookup that either returns the view or throws, with the message naming the
         * missing id's resource.
         */
        private fun <T : View> find(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
