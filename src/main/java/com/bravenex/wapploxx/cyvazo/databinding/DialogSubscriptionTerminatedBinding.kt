/*
 * Holds the three views of the dialog_subscription_terminated layout: a title, a message and a
 * subscribe button. inflate creates the layout and hands the root to bind. bind requires every
 * child and the LinearLayout root, and throws at the first view it cannot find.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout dialog_subscription_terminated, written by hand in the form the build tools generate. */
class DialogSubscriptionTerminatedBinding(
    private val rootView: LinearLayout,
    @JvmField val terminatedTitle: TextView,
    @JvmField val terminatedMessage: TextView,
    @JvmField val terminatedSubscribeButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogSubscriptionTerminatedBinding {
            // Inflates unattached and adds the root by hand when asked to. A null parent turns the
            // attach request into a no-op.
            val root = inflater.inflate(R.layout.dialog_subscription_terminated, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogSubscriptionTerminatedBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): DialogSubscriptionTerminatedBinding {
            // Title, message and button are looked up in that order. The first one missing decides
            // the resource name in the exception.
            val terminatedTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.terminated_title)
                ?: return missing(rootView, R.id.terminated_title)
            val terminatedMessage = ViewBindings.findChildViewById<TextView>(rootView, R.id.terminated_message)
                ?: return missing(rootView, R.id.terminated_message)
            val terminatedSubscribeButton = ViewBindings.findChildViewById<Button>(rootView, R.id.terminated_subscribe_button)
                ?: return missing(rootView, R.id.terminated_subscribe_button)
            // Built only after all three lookups succeed. A root of any other type than
            // LinearLayout fails in the cast.
            return DialogSubscriptionTerminatedBinding(rootView as LinearLayout, terminatedTitle, terminatedMessage, terminatedSubscribeButton)
        }

        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
