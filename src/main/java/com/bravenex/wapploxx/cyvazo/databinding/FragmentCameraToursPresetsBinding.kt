/*
 * Gives typed access to the LinearLayout root, a list view and two text views of layout
 * fragment_camera_tours_presets. inflate creates the tree without attaching it unless asked, then
 * hands it to bind. bind looks up the three children in order and throws at the first absent one,
 * naming its id.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout fragment_camera_tours_presets, written by hand in the form the build tools generate. */
class FragmentCameraToursPresetsBinding(
    private val rootView: LinearLayout,
    @JvmField val presetTourListToursPresets: RecyclerView,
    @JvmField val presetsToursShowPresets: AppCompatTextView,
    @JvmField val presetsToursShowTours: AppCompatTextView,
) : ViewBinding {

    /**
     * Returns the root typed as LinearLayout.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCameraToursPresetsBinding {
            // Inflates against parent with attachToRoot false. Attaching, if any, happens on the
            // next line.
            val root = inflater.inflate(R.layout.fragment_camera_tours_presets, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCameraToursPresetsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): FragmentCameraToursPresetsBinding {
            // Looks for the list first, so a layout missing the list and either text view reports
            // the list's id.
            val presetTourListToursPresets = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.preset_tour_list_tours_presets)
                ?: return missing(rootView, R.id.preset_tour_list_tours_presets)
            val presetsToursShowPresets = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.presets_tours_show_presets)
                ?: return missing(rootView, R.id.presets_tours_show_presets)
            val presetsToursShowTours = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.presets_tours_show_tours)
                ?: return missing(rootView, R.id.presets_tours_show_tours)
            // Reached only when all three children exist. The cast to LinearLayout fails with
            // ClassCastException for any other root type.
            return FragmentCameraToursPresetsBinding(rootView as LinearLayout, presetTourListToursPresets, presetsToursShowPresets, presetsToursShowTours)
        }

        /**
         * Throws every time it is called. Its Nothing return type lets each lookup end bind
         * through the elvis branch.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
