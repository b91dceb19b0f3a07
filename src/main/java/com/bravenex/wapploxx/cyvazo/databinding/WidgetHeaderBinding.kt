/*
 * Binds a header whose accent text, headline, icon and stripe sit in a ConstraintLayout root,
 * which is also exposed as headerLayout. bind finds the four children by id, failing on the first
 * one absent, and only then casts the root.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.textview.MaterialTextView

/** View binding of layout widget_header, written by hand in the form the build tools generate. */
class WidgetHeaderBinding(
    private val rootView: ConstraintLayout,
    @JvmField val headerAccent: MaterialTextView,
    @JvmField val headerHeadline: MaterialTextView,
    @JvmField val headerIcon: AppCompatImageView,
    @JvmField val headerLayout: ConstraintLayout,
    @JvmField val headerStripe: AppCompatImageView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WidgetHeaderBinding {
            // Inflates without attaching so parent only sets the root's layout params; the root is
            // added only when attachToParent is true and parent is non-null.
            val root = inflater.inflate(R.layout.widget_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): WidgetHeaderBinding {
            val headerAccent = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.header_accent)
                ?: return missing(rootView, R.id.header_accent)
            val headerHeadline = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.header_headline)
                ?: return missing(rootView, R.id.header_headline)
            val headerIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.header_icon)
                ?: return missing(rootView, R.id.header_icon)
            // headerLayout takes no lookup of its own; it is filled from the root below.
            val headerStripe = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.header_stripe)
                ?: return missing(rootView, R.id.header_stripe)
            val root = rootView as ConstraintLayout
            // root is passed twice, as the binding root and as headerLayout, so both fields always
            // refer to the same view.
            return WidgetHeaderBinding(root, headerAccent, headerHeadline, headerIcon, root, headerStripe)
        }

        /**
         * Throws with the full resource name, e.g. ending in :id/header_icon when that child is
         * absent.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
