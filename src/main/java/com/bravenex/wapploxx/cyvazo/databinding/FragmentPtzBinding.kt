/*
 * Binds a FrameLayout of twelve AppCompatImageViews, one view and a matching graphic view for each
 * of down, left, right, up, zoom in and zoom out. inflate builds the tree from
 * R.layout.fragment_ptz and hands it to bind, and the one-argument form passes no parent. bind
 * looks the views up in constructor order and throws through missing at the first absent id.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout fragment_ptz, written by hand in the form the build tools generate. */
class FragmentPtzBinding(
    private val rootView: FrameLayout,
    @JvmField val ptzImgMoveDownArrow: AppCompatImageView,
    @JvmField val ptzImgMoveDownArrowGraphic: AppCompatImageView,
    @JvmField val ptzImgMoveLeftArrow: AppCompatImageView,
    @JvmField val ptzImgMoveLeftArrowGraphic: AppCompatImageView,
    @JvmField val ptzImgMoveRightArrow: AppCompatImageView,
    @JvmField val ptzImgMoveRightArrowGraphic: AppCompatImageView,
    @JvmField val ptzImgMoveUpArrow: AppCompatImageView,
    @JvmField val ptzImgMoveUpArrowGraphic: AppCompatImageView,
    @JvmField val ptzImgZoomInIcon: AppCompatImageView,
    @JvmField val ptzImgZoomInIconGraphic: AppCompatImageView,
    @JvmField val ptzImgZoomOutIcon: AppCompatImageView,
    @JvmField val ptzImgZoomOutIconGraphic: AppCompatImageView,
) : ViewBinding {

    /**
     * Typed as FrameLayout, so callers need no cast.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPtzBinding {
            // With attachToRoot false, inflate returns the layout's own root rather than parent,
            // while parent still supplies layout params. Attaching is done by hand below.
            val root = inflater.inflate(R.layout.fragment_ptz, parent, false)
            // With a null parent the flag is ignored and the root stays detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Passes no parent, so the root gets no container layout params and stays detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPtzBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): FragmentPtzBinding {
            // All twelve lookups share one type, so a layout with two of these ids swapped still
            // binds, with each field holding the other view. Only an absent id or a view of
            // another class fails. Example: if ptz_img_move_up_arrow is absent, the six lookups
            // before it succeed and the five after it never run.
            val ptzImgMoveDownArrow = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ptz_img_move_down_arrow)
                ?: return missing(rootView, R.id.ptz_img_move_down_arrow)
            val ptzImgMoveDownArrowGraphic = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ptz_img_move_down_arrow_graphic)
                ?: return missing(rootView, R.id.ptz_img_move_down_arrow_graphic)
            val ptzImgMoveLeftArrow = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ptz_img_move_left_arrow)
                ?: return missing(rootView, R.id.ptz_img_move_left_arrow)
            val ptzImgMoveLeftArrowGraphic = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ptz_img_move_left_arrow_graphic)
                ?: return missing(rootView, R.id.ptz_img_move_left_arrow_graphic)
            val ptzImgMoveRightArrow = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ptz_img_move_right_arrow)
                ?: return missing(rootView, R.id.ptz_img_move_right_arrow)
            val ptzImgMoveRightArrowGraphic = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ptz_img_move_right_arrow_graphic)
                ?: return missing(rootView, R.id.ptz_img_move_right_arrow_graphic)
            val ptzImgMoveUpArrow = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ptz_img_move_up_arrow)
                ?: return missing(rootView, R.id.ptz_img_move_up_arrow)
            val ptzImgMoveUpArrowGraphic = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ptz_img_move_up_arrow_graphic)
                ?: return missing(rootView, R.id.ptz_img_move_up_arrow_graphic)
            val ptzImgZoomInIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ptz_img_zoom_in_icon)
                ?: return missing(rootView, R.id.ptz_img_zoom_in_icon)
            val ptzImgZoomInIconGraphic = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ptz_img_zoom_in_icon_graphic)
                ?: return missing(rootView, R.id.ptz_img_zoom_in_icon_graphic)
            val ptzImgZoomOutIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ptz_img_zoom_out_icon)
                ?: return missing(rootView, R.id.ptz_img_zoom_out_icon)
            // This is the last lookup, reached only when the eleven before it succeeded.
            val ptzImgZoomOutIconGraphic = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ptz_img_zoom_out_icon_graphic)
                ?: return missing(rootView, R.id.ptz_img_zoom_out_icon_graphic)
            // The root cast runs after every view is found, and a root that is not a FrameLayout
            // throws ClassCastException here.
            return FragmentPtzBinding(rootView as FrameLayout, ptzImgMoveDownArrow, ptzImgMoveDownArrowGraphic, ptzImgMoveLeftArrow, ptzImgMoveLeftArrowGraphic, ptzImgMoveRightArrow, ptzImgMoveRightArrowGraphic, ptzImgMoveUpArrow, ptzImgMoveUpArrowGraphic, ptzImgZoomInIcon, ptzImgZoomInIconGraphic, ptzImgZoomOutIcon, ptzImgZoomOutIconGraphic)
        }

        /**
         * Returns Nothing, so the elvis returns in bind type-check while never completing. The
         * message uses the package:id/name form from getResourceName.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
