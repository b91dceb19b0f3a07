package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout dialog_success_failure, written by hand in the form the build tools generate. */
class DialogSuccessFailureBinding(
    private val rootView: LinearLayout,
    @JvmField val successFailureIcon: AppCompatImageView,
    @JvmField val successFailureText: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogSuccessFailureBinding {
            val root = inflater.inflate(R.layout.dialog_success_failure, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogSuccessFailureBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): DialogSuccessFailureBinding {
            val successFailureIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.success_failure_icon)
                ?: return missing(rootView, R.id.success_failure_icon)
            val successFailureText = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.success_failure_text)
                ?: return missing(rootView, R.id.success_failure_text)
            return DialogSuccessFailureBinding(rootView as LinearLayout, successFailureIcon, successFailureText)
        }

        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
