/*
 * Binds the subscription page layout: a FrameLayout root with two ImageViews and two TextViews.
 * inflate builds the view tree from R.layout.fragment_subscription_page and hands its root to
 * bind. bind finds each child by id and either builds the binding or throws through missing at the
 * first id not found.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout fragment_subscription_page, written by hand in the form the build tools generate. */
class FragmentSubscriptionPageBinding(
    private val rootView: FrameLayout,
    @JvmField val pageBackground: ImageView,
    @JvmField val pageImage: ImageView,
    @JvmField val pageTitle: TextView,
    @JvmField val pageMessage: TextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSubscriptionPageBinding {
            // Passing parent with attachToRoot false lets LayoutInflater make the root's layout
            // params from the parent while returning the layout's own root, which bind casts to
            // FrameLayout.
            val root = inflater.inflate(R.layout.fragment_subscription_page, parent, false)
            // With a null parent, attachToParent true does nothing, because the ?. call skips
            // addView.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSubscriptionPageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): FragmentSubscriptionPageBinding {
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself; a null result goes to missing, which never returns normally.
            val pageBackground = ViewBindings.findChildViewById<ImageView>(rootView, R.id.page_background)
                ?: return missing(rootView, R.id.page_background)
            val pageImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.page_image)
                ?: return missing(rootView, R.id.page_image)
            val pageTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.page_title)
                ?: return missing(rootView, R.id.page_title)
            val pageMessage = ViewBindings.findChildViewById<TextView>(rootView, R.id.page_message)
                ?: return missing(rootView, R.id.page_message)
            return FragmentSubscriptionPageBinding(rootView as FrameLayout, pageBackground, pageImage, pageTitle, pageMessage)
        }

        /**
         * Typed Nothing so it can follow ?: return in bind; it always throws, naming the id
         * through getResourceName.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
