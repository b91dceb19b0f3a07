/*
 * Binds a merge layout, which has no root of its own: its switch, icon and label become direct
 * children of whatever parent they are inflated into, and that parent becomes the binding's root.
 * So inflate needs a non-null parent and always attaches, and bind must be given that same parent.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * View binding of layout widget_abus_switch (a merge layout: the root is the parent it was
 * inflated into), written by hand in the form the build tools generate.
 */
class WidgetAbusSwitchBinding(
    private val rootView: View,
    @JvmField val abusSwitch: SwitchMaterial,
    @JvmField val abusSwitchIcon: AppCompatImageView,
    @JvmField val abusSwitchLabel: AppCompatTextView,
) : ViewBinding {

    /**
     * Returns the parent passed to bind, typed only as View because it can be any container.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): WidgetAbusSwitchBinding {
            // The two-argument inflate attaches because parent is non-null; calling it twice on
            // one parent adds a second set of children with the same ids.
            inflater.inflate(R.layout.widget_abus_switch, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): WidgetAbusSwitchBinding {
            val abusSwitch = ViewBindings.findChildViewById<SwitchMaterial>(rootView, R.id.abus_switch)
                ?: return missing(rootView, R.id.abus_switch)
            val abusSwitchIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.abus_switch_icon)
                ?: return missing(rootView, R.id.abus_switch_icon)
            val abusSwitchLabel = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.abus_switch_label)
                ?: return missing(rootView, R.id.abus_switch_label)
            // No cast is made, so any View type is accepted as root.
            return WidgetAbusSwitchBinding(rootView, abusSwitch, abusSwitchIcon, abusSwitchLabel)
        }

        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
