/*
 * Binds layout fragment_wapploxx_details: a ConstraintLayout root holding a toolbar, a header, two
 * FrameLayouts, a plain View, an ArrowHeadProgress, a TextView and a MaterialButton. inflate turns
 * R.layout.fragment_wapploxx_details into a view tree and passes its root to bind. bind finds the
 * eight children in constructor order and throws through missing at the first absent id, so
 * callers never get a partly filled binding.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.widget.ArrowHeadProgress
import com.google.android.material.button.MaterialButton
import de.bravenex.styles.widget.AbusHeader
import de.bravenex.styles.widget.AbusToolbar

/** View binding of layout fragment_wapploxx_details, written by hand in the form the build tools generate. */
class FragmentWapploxxDetailsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val lockDetailToolbar: AbusToolbar,
    @JvmField val lockDetailTitle: AbusHeader,
    @JvmField val cameras: FrameLayout,
    @JvmField val pulseAnimation: FrameLayout,
    @JvmField val lockDetailPulseView: View,
    @JvmField val lockDetalArrowProgress: ArrowHeadProgress,
    @JvmField val lockDetailTapToAbort: TextView,
    @JvmField val lockDetailButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWapploxxDetailsBinding {
            // Inflating with parent but attachToRoot false returns the layout's own root, which
            // bind then casts to ConstraintLayout, while parent still sets its layout params.
            val root = inflater.inflate(R.layout.fragment_wapploxx_details, parent, false)
            // If parent is null, the ?. call ignores attachToParent true instead of failing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentWapploxxDetailsBinding {
            // The ids mix styles, for example lockDetail_toolbar next to cameras and
            // pulse_animation; each lookup uses the exact id the layout declares, so renaming one
            // there means renaming it here.
            val lockDetailToolbar = ViewBindings.findChildViewById<AbusToolbar>(rootView, R.id.lockDetail_toolbar)
                ?: return missing(rootView, R.id.lockDetail_toolbar)
            val lockDetailTitle = ViewBindings.findChildViewById<AbusHeader>(rootView, R.id.lockDetail_title)
                ?: return missing(rootView, R.id.lockDetail_title)
            val cameras = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.cameras)
                ?: return missing(rootView, R.id.cameras)
            // pulseAnimation is a FrameLayout here, while lockDetailPulseView is a plain View
            // under its own id.
            val pulseAnimation = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.pulse_animation)
                ?: return missing(rootView, R.id.pulse_animation)
            val lockDetailPulseView = ViewBindings.findChildViewById<View>(rootView, R.id.lockDetail_pulseView)
                ?: return missing(rootView, R.id.lockDetail_pulseView)
            val lockDetalArrowProgress = ViewBindings.findChildViewById<ArrowHeadProgress>(rootView, R.id.lockDetal_arrowProgress)
                ?: return missing(rootView, R.id.lockDetal_arrowProgress)
            val lockDetailTapToAbort = ViewBindings.findChildViewById<TextView>(rootView, R.id.lockDetail_tapToAbort)
                ?: return missing(rootView, R.id.lockDetail_tapToAbort)
            val lockDetailButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.lockDetail_button)
                ?: return missing(rootView, R.id.lockDetail_button)
            // cameras and pulseAnimation are both FrameLayout, so swapping them in this argument
            // list would still compile and bind each field to the wrong view.
            return FragmentWapploxxDetailsBinding(rootView as ConstraintLayout, lockDetailToolbar, lockDetailTitle, cameras, pulseAnimation, lockDetailPulseView, lockDetalArrowProgress, lockDetailTapToAbort, lockDetailButton)
        }

        /**
         * Never returns; it reports only the first missing id, and later lookups never run.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
