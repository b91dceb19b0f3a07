/*
 * Binds a sub header made of a stripe and a title inside a LinearLayout root, found by id once;
 * both inflate overloads end in the same bind lookups.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout widget_sub_header, written by hand in the form the build tools generate. */
class WidgetSubHeaderBinding(
    private val rootView: LinearLayout,
    @JvmField val subHeaderStripe: View,
    @JvmField val subHeaderTitle: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WidgetSubHeaderBinding {
            val root = inflater.inflate(R.layout.widget_sub_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): WidgetSubHeaderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): WidgetSubHeaderBinding {
            // The stripe is typed as a plain View, so any view class under that id satisfies the
            // lookup.
            val subHeaderStripe = ViewBindings.findChildViewById<View>(rootView, R.id.sub_header_stripe)
                ?: return missing(rootView, R.id.sub_header_stripe)
            val subHeaderTitle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.sub_header_title)
                ?: return missing(rootView, R.id.sub_header_title)
            // A missing title and a root that is not a LinearLayout both throw, the first as a
            // NullPointerException naming the id, the second as a ClassCastException.
            return WidgetSubHeaderBinding(rootView as LinearLayout, subHeaderStripe, subHeaderTitle)
        }

        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
