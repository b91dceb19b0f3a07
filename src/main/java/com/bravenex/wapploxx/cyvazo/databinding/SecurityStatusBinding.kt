/*
 * Binds layout security_status: a FrameLayout root with eighteen children. They are five
 * LinearLayout and two FrameLayout holders, six text views, one image view, a ProgressBar and
 * three Lottie animation views. inflate builds the tree from R.layout.security_status and passes
 * its root to bind, which looks the children up in constructor order. bind throws through missing
 * at the first absent id, so a binding is built only when all eighteen exist. Holders are found by
 * id like any other view, and nothing checks that a view sits inside a particular holder.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout security_status, written by hand in the form the build tools generate. */
class SecurityStatusBinding(
    private val rootView: FrameLayout,
    @JvmField val infoHolder: LinearLayout,
    @JvmField val infoIcon: AppCompatImageView,
    @JvmField val infoText: AppCompatTextView,
    @JvmField val loadedDoubleBothHolder: LinearLayout,
    @JvmField val loadedHolder: FrameLayout,
    @JvmField val loadedLeftHolder: LinearLayout,
    @JvmField val loadedRightHolder: LinearLayout,
    @JvmField val loadedSingleHolder: LinearLayout,
    @JvmField val loadingHolder: FrameLayout,
    @JvmField val nameTextLeft: AppCompatTextView,
    @JvmField val nameTextRight: AppCompatTextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val statusIconLeft: LottieAnimationView,
    @JvmField val statusIconRight: LottieAnimationView,
    @JvmField val statusIconSingle: LottieAnimationView,
    @JvmField val statusTextLeft: AppCompatTextView,
    @JvmField val statusTextRight: AppCompatTextView,
    @JvmField val statusTextSingle: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SecurityStatusBinding {
            // attachToRoot false returns the layout's own root; parent still supplies its layout
            // params.
            val root = inflater.inflate(R.layout.security_status, parent, false)
            // Ignored when parent is null, because of the ?. call.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SecurityStatusBinding {
            // findChildViewById searches everything below rootView; a match anywhere in that
            // subtree counts, whichever holder it sits in.
            val infoHolder = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.info_holder)
                ?: return missing(rootView, R.id.info_holder)
            val infoIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.info_icon)
                ?: return missing(rootView, R.id.info_icon)
            val infoText = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.info_text)
                ?: return missing(rootView, R.id.info_text)
            // Of the holders, loaded_holder and loading_holder are requested as FrameLayout and
            // the rest as LinearLayout; changing a holder's type in the layout means changing it
            // here too.
            val loadedDoubleBothHolder = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.loaded_double_both_holder)
                ?: return missing(rootView, R.id.loaded_double_both_holder)
            val loadedHolder = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.loaded_holder)
                ?: return missing(rootView, R.id.loaded_holder)
            val loadedLeftHolder = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.loaded_left_holder)
                ?: return missing(rootView, R.id.loaded_left_holder)
            val loadedRightHolder = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.loaded_right_holder)
                ?: return missing(rootView, R.id.loaded_right_holder)
            val loadedSingleHolder = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.loaded_single_holder)
                ?: return missing(rootView, R.id.loaded_single_holder)
            val loadingHolder = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.loading_holder)
                ?: return missing(rootView, R.id.loading_holder)
            // Name texts exist only for the left and right variants; the single variant has a
            // status icon and a status text but no name text.
            val nameTextLeft = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.name_text_left)
                ?: return missing(rootView, R.id.name_text_left)
            val nameTextRight = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.name_text_right)
                ?: return missing(rootView, R.id.name_text_right)
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progress_bar)
                ?: return missing(rootView, R.id.progress_bar)
            // status_icon_left, status_icon_right and status_icon_single are read as
            // LottieAnimationView, one for each variant, and each pairs with the status text of
            // the same suffix.
            val statusIconLeft = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.status_icon_left)
                ?: return missing(rootView, R.id.status_icon_left)
            val statusIconRight = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.status_icon_right)
                ?: return missing(rootView, R.id.status_icon_right)
            val statusIconSingle = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.status_icon_single)
                ?: return missing(rootView, R.id.status_icon_single)
            // The status texts use the same left, right and single suffixes as the icons above.
            val statusTextLeft = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.status_text_left)
                ?: return missing(rootView, R.id.status_text_left)
            val statusTextRight = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.status_text_right)
                ?: return missing(rootView, R.id.status_text_right)
            val statusTextSingle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.status_text_single)
                ?: return missing(rootView, R.id.status_text_single)
            // Arguments follow constructor order, which is alphabetical by field name. Several
            // fields share a type (six AppCompatTextView, five LinearLayout), so a swap would
            // still compile and bind the wrong view; the cast to FrameLayout comes last.
            return SecurityStatusBinding(rootView as FrameLayout, infoHolder, infoIcon, infoText, loadedDoubleBothHolder, loadedHolder, loadedLeftHolder, loadedRightHolder, loadedSingleHolder, loadingHolder, nameTextLeft, nameTextRight, progressBar, statusIconLeft, statusIconRight, statusIconSingle, statusTextLeft, statusTextRight, statusTextSingle)
        }

        /**
         * Never returns; the message names only the first missing id, and the ids after it are
         * never checked.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
