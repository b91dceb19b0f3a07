/*
 * Holds typed references to the back text, end icon, logo and title of a ConstraintLayout toolbar.
 * inflate creates the tree and passes it to bind, which finds each child by id, stops with an
 * exception on the first one absent, and lastly casts the root.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout widget_abus_toolbar, written by hand in the form the build tools generate. */
class WidgetAbusToolbarBinding(
    private val rootView: ConstraintLayout,
    @JvmField val toolbarBack: AppCompatTextView,
    @JvmField val toolbarEndIcon: AppCompatImageView,
    @JvmField val toolbarLogo: AppCompatImageView,
    @JvmField val toolbarTitle: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Inflates without attaching so parent only shapes the root's layout params; the root is
         * added only when attachToParent is true and parent exists.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WidgetAbusToolbarBinding {
            val root = inflater.inflate(R.layout.widget_abus_toolbar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Passes a null parent, so the root gets no layout params from its XML; adding it later
         * without params leaves the container's defaults in force.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WidgetAbusToolbarBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): WidgetAbusToolbarBinding {
            val toolbarBack = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.toolbar_back)
                ?: return missing(rootView, R.id.toolbar_back)
            val toolbarEndIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.toolbar_end_icon)
                ?: return missing(rootView, R.id.toolbar_end_icon)
            val toolbarLogo = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.toolbar_logo)
                ?: return missing(rootView, R.id.toolbar_logo)
            val toolbarTitle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.toolbar_title)
                ?: return missing(rootView, R.id.toolbar_title)
            // Two image views and two text views go in positionally, so swapping toolbarEndIcon
            // and toolbarLogo would compile but bind them wrongly.
            return WidgetAbusToolbarBinding(rootView as ConstraintLayout, toolbarBack, toolbarEndIcon, toolbarLogo, toolbarTitle)
        }

        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
