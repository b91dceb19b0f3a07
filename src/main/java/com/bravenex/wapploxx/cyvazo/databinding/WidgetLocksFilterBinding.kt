/*
 * Gives typed access to a filter text field and three image views inside a LinearLayout root.
 * inflate produces the tree and hands it to bind, which looks up each child by id, throws on the
 * first one missing and then casts the root.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout widget_locks_filter, written by hand in the form the build tools generate. */
class WidgetLocksFilterBinding(
    private val rootView: LinearLayout,
    @JvmField val locksFilterEdittext: AppCompatEditText,
    @JvmField val locksFilterHotkey: AppCompatImageView,
    @JvmField val locksFilterProxtagreader: AppCompatImageView,
    @JvmField val locksFilterWapplox: AppCompatImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WidgetLocksFilterBinding {
            val root = inflater.inflate(R.layout.widget_locks_filter, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): WidgetLocksFilterBinding {
            val locksFilterEdittext = ViewBindings.findChildViewById<AppCompatEditText>(rootView, R.id.locks_filter_edittext)
                ?: return missing(rootView, R.id.locks_filter_edittext)
            val locksFilterHotkey = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.locks_filter_hotkey)
                ?: return missing(rootView, R.id.locks_filter_hotkey)
            // The three image views share one type, so a wrong id among them compiles and binds
            // the wrong view without error.
            val locksFilterProxtagreader = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.locks_filter_proxtagreader)
                ?: return missing(rootView, R.id.locks_filter_proxtagreader)
            val locksFilterWapplox = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.locks_filter_wapplox)
                ?: return missing(rootView, R.id.locks_filter_wapplox)
            // The cast runs last, so a layout with a different root type fails with
            // ClassCastException only after all four children were found.
            return WidgetLocksFilterBinding(rootView as LinearLayout, locksFilterEdittext, locksFilterHotkey, locksFilterProxtagreader, locksFilterWapplox)
        }

        /**
         * Returns Nothing so each lookup can end in ?: return missing(...); the message names the
         * absent id's full resource name.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
