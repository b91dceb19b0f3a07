/*
 * Binds the valsator details layout under a ConstraintLayout root: a header, a toolbar, a
 * FrameLayout, a plain View, an ImageView and two MaterialButtons. inflate builds the tree from
 * R.layout.fragment_valsator_details without attaching it, adds it to the parent only on request,
 * then calls bind. bind looks up all seven children and ends in missing at the first id it cannot
 * find, so a binding exists only when every view does.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.button.MaterialButton
import de.bravenex.styles.widget.AbusHeader
import de.bravenex.styles.widget.AbusToolbar

/** View binding of layout fragment_valsator_details, written by hand in the form the build tools generate. */
class FragmentValsatorDetailsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val title: AbusHeader,
    @JvmField val toolbar: AbusToolbar,
    @JvmField val cameras: FrameLayout,
    @JvmField val pulseAnimation: View,
    @JvmField val image: ImageView,
    @JvmField val openBtn: MaterialButton,
    @JvmField val openedBtn: MaterialButton,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentValsatorDetailsBinding {
            // With attachToRoot false, inflate returns the layout's root rather than parent, and
            // parent still supplies its layout params.
            val root = inflater.inflate(R.layout.fragment_valsator_details, parent, false)
            // Attaches by hand after inflation; a null parent with attachToParent true leaves the
            // view unattached and raises no error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentValsatorDetailsBinding {
            val title = ViewBindings.findChildViewById<AbusHeader>(rootView, R.id.title)
                ?: return missing(rootView, R.id.title)
            val toolbar = ViewBindings.findChildViewById<AbusToolbar>(rootView, R.id.toolbar)
                ?: return missing(rootView, R.id.toolbar)
            val cameras = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.cameras)
                ?: return missing(rootView, R.id.cameras)
            // pulseAnimation is requested as a plain View, so any view type under
            // R.id.pulse_animation satisfies it.
            val pulseAnimation = ViewBindings.findChildViewById<View>(rootView, R.id.pulse_animation)
                ?: return missing(rootView, R.id.pulse_animation)
            val image = ViewBindings.findChildViewById<ImageView>(rootView, R.id.image)
                ?: return missing(rootView, R.id.image)
            val openBtn = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.open_btn)
                ?: return missing(rootView, R.id.open_btn)
            val openedBtn = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.opened_btn)
                ?: return missing(rootView, R.id.opened_btn)
            // The cast happens last: a missing child is reported before a root of the wrong type
            // raises ClassCastException.
            return FragmentValsatorDetailsBinding(rootView as ConstraintLayout, title, toolbar, cameras, pulseAnimation, image, openBtn, openedBtn)
        }

        /**
         * Always throws NullPointerException with the id's full resource name; its Nothing type
         * lets each lookup end in ?: return missing(...).
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
