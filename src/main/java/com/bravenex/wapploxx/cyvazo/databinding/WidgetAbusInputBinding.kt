/*
 * Holds typed references to the six named children of a ConstraintLayout input widget, found by id
 * once so callers skip repeated lookups. Both inflate overloads build the view tree and hand it to
 * bind, the one place that resolves children; bind can also be called alone on an existing tree.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import de.bravenex.styles.widget.ActionDoneClearFocusEditText

/** View binding of layout widget_abus_input, written by hand in the form the build tools generate. */
class WidgetAbusInputBinding(
    private val rootView: ConstraintLayout,
    @JvmField val abusInput: ActionDoneClearFocusEditText,
    @JvmField val endIcon: AppCompatImageView,
    @JvmField val iconContainer: FrameLayout,
    @JvmField val label: AppCompatTextView,
    @JvmField val suffix: AppCompatTextView,
    @JvmField val startIcon: AppCompatImageView,
) : ViewBinding {

    /**
     * Narrows ViewBinding's View return type to the concrete ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Inflates with attachToRoot false so that a given parent only supplies layout params for
         * the root; the root is added only when attachToParent is true and parent is non-null, so
         * a null parent with true attaches nothing and raises no error.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WidgetAbusInputBinding {
            val root = inflater.inflate(R.layout.widget_abus_input, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * With no parent, the root gets no layout params from its XML, so whoever adds it later
         * must supply them or accept the container's defaults.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WidgetAbusInputBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): WidgetAbusInputBinding {
            // Lookups run in this order and the first absent id throws, so later views are never
            // checked.
            val abusInput = ViewBindings.findChildViewById<ActionDoneClearFocusEditText>(rootView, R.id.abus_input)
                ?: return missing(rootView, R.id.abus_input)
            val endIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.abus_input_end_icon)
                ?: return missing(rootView, R.id.abus_input_end_icon)
            val iconContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.abus_input_icon_container)
                ?: return missing(rootView, R.id.abus_input_icon_container)
            val label = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.abus_input_label)
                ?: return missing(rootView, R.id.abus_input_label)
            val suffix = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.abus_input_label_suffix)
                ?: return missing(rootView, R.id.abus_input_label_suffix)
            val startIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.abus_input_start_icon)
                ?: return missing(rootView, R.id.abus_input_start_icon)
            // Arguments are positional and two pairs share a type (endIcon/startIcon,
            // label/suffix), so swapping them would compile yet bind the wrong views; the cast
            // runs only after every child was found.
            return WidgetAbusInputBinding(rootView as ConstraintLayout, abusInput, endIcon, iconContainer, label, suffix, startIcon)
        }

        /**
         * Returns Nothing, which lets each lookup use ?: return missing(...) as an expression; the
         * message carries the full resource name, e.g. ending in :id/abus_input_label when that
         * view is absent.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
